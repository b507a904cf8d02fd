// Stand-in for the B4A runtime's B4AClass (anywheresoftware.b4a.B4AClass): the base of every class module, which
// holds the instance's BA once _initialize has run.
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public BA getBA() {
            return ba;
        }

        public boolean IsInitialized() {
            return ba != null;
        }
    }
}
