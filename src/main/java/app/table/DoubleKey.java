/*
 * Orders wrapped doubles through NumberUtil.compare; comparing with a non-DoubleKey throws
 * ClassCastException.
 */
package app.table;

/**
 * Comparable wrapper around a double value.
 */
class DoubleKey implements Comparable {
    double val;

    DoubleKey(double d){
        val = d;
    }

    public int compareTo(Object o){
        DoubleKey other = (DoubleKey) o;
        return app.base.NumberUtil.compare(val, other.val);
    }
}
