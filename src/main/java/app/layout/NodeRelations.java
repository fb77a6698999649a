/*
 * Which nodes the repulsion leaves out: ignored nodes, and pairs where one node lies inside the
 * other's group.
 */
package app.layout;

final class NodeRelations {
    private NodeRelations() {
    }

    static boolean isIgnored(EdgeData data) {
        return data.isExcluded();
    }

    /** Returns whether one of the two nodes lies, at any depth, in the other. */
    static boolean isRelated(EdgeData a, EdgeData b) {
        return lies(a, b) || lies(b, a);
    }

    private static boolean lies(EdgeData data, EdgeData group) {
        for (EdgeData p = data.parent; p != null; p = p.parent) {
            if (p == group) {
                return true;
            }
        }
        return false;
    }
}
