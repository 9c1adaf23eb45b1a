/*
 * Package-private, member-less layer between OrderingBase and the public NaturalOrder.
 */
package ordering;

class OrderingBridge extends OrderingBase {}
