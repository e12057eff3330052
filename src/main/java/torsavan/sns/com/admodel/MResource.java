package torsavan.sns.com.admodel;

import android.content.Context;

public class MResource {
    /** The resource id by name in the app's package, 0 when there is none. */
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
