/*
 * Stand-in for PermissionsDispatcher's GrantableRequest: written from this project's calls. The
 * project keeps one pending request and calls grant() on it once the permission is granted; it
 * uses no other member (the real interface also extends PermissionRequest, which nothing here
 * uses).
 */
package permissions.dispatcher;

public interface GrantableRequest {

    void grant();
}
