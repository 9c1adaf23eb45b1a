/*
 * Package-private subclass of Ordering that adds no members.
 */
package ordering;

class OrderingBase extends Ordering {}
