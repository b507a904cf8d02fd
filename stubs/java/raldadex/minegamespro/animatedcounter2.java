// Stand-in for the animated counter custom view (a variant of AnimatedCounter) that b4xmainpage declares and
// constructs but never initializes or uses: the class and nothing more.
package raldadex.minegamespro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class animatedcounter2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
