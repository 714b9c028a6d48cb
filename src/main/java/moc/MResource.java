/*
 * Resolves resources by type and name at runtime, so the code needs no generated R class.
 */
package moc;

import android.content.Context;

public class MResource {
    public static int getIdentifier(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
