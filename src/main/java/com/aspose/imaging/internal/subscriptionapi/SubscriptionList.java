/*
 * Plain ArrayList of Subscription that fetchProducts fills in document order.
 */
package com.aspose.imaging.internal.subscriptionapi;

import java.util.ArrayList;

class SubscriptionList extends ArrayList<Subscription> {
}
