/*
 * A set of nodes without order or duplicates.
 */
package app.base;

import java.util.HashSet;

public class NodeSet extends HashSet {
}
