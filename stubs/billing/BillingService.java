/*
 * Stand-in for the app store's billing service, which this machine cannot reach. It is no store:
 * every purchase it is asked for answers unpaid.
 */
package billing;

import android.app.Activity;

public class BillingService {
    public static boolean purchase(Activity activity, String productId) {
        return false;
    }
}
