// A plain stand-in for an intro library's activity callback, for runs here: the intro activities
// carry it; they call and override none of its members, so it declares none.
package callback;

public interface ActivityCallback {
}
