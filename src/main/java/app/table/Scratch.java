/*
 * One reusable temporary of a ThreadScratch bundle (tempA, tempB), private to the thread that owns
 * the bundle.
 */
package app.table;

class Scratch {
}
