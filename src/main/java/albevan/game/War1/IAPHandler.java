/*
 * Empty Android Handler subclass, handed to IAPListener together with the activity.
 */
package albevan.game.War1;

import android.os.Handler;

public class IAPHandler extends Handler {
}
