// Stand-in for the animated counter custom view (a variant of AnimatedCounter) that b4xmainpage declares and
// constructs but never initializes or uses: the class and nothing more.
package raldadex.minegamespro;

public class animatedcounter2 {
}
