// Stand-in for the B4A runtime's RuntimePermissions (anywheresoftware.b4a.objects.RuntimePermissions): the app
// only creates it.
package anywheresoftware.b4a.objects;

/**
 * This class is empty, unlike the B4A library's, which has the permission checks and requests.
 */
public class RuntimePermissions {
}
