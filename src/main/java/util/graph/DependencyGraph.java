/*
 * Dependency graph that produces a topological order. Nodes are registered with a null dependency
 * list. A depth-first visit adds a node to the ordered list only after all of its dependencies,
 * and it tracks the current path to detect cycles.
 */
package util.graph;

import pool.ArrayPool;
import app.evsania.MapWithRemoval;

import java.util.ArrayList;
import java.util.HashSet;

public final class DependencyGraph<T> {

    public final ArrayPool<ArrayList<T>> listPool = new ArrayPool<>(10);
    public final MapWithRemoval<T, ArrayList<T>> dependencies = new MapWithRemoval<>();
    public final ArrayList<T> ordered = new ArrayList<>();

    public final HashSet<T> visiting = new HashSet<>();

    public void addNode(T nodeToAdd) {
        // If the key is already indexed, the put is skipped, so an existing dependency list is not
        // replaced by null.
        boolean added = dependencies.indexOfKey(nodeToAdd) >= 0;
        if (!added) {
            dependencies.put(nodeToAdd, null);
        }
    }

    // depth-first visit that appends each node after its dependencies
    public final void visit(T node, ArrayList<T> ordered, HashSet<T> visiting) {
        if (ordered.contains(node)) return;
        // Meeting a node again while it is still on the current path, as in A to B to A, means a
        // cycle.
        if (visiting.contains(node)) throw new RuntimeException("This graph contains cyclic dependencies");
        visiting.add(node);

        ArrayList<T> deps = dependencies.getOrDefault(node, null);
        if (deps != null) {
            for (int i = 0, size = deps.size(); i < size; i++) {
                T dep = deps.get(i);
                visit(dep, ordered, visiting);
            }
        }

        // The node leaves the path before it is ordered, so later visits return early at the
        // ordered check.
        visiting.remove(node);
        ordered.add(node);
    }
}
