/*
 * Stores an application context and a c_2 instance for an extraction service built on the m_2 base
 * class, and sets up a logger tagged with this class's name.
 */
package oblanex;

import android.content.Context;

public final class AssetPackExtractionService extends com.google.android.play.core.internal.m_2 {
    public final com.google.android.play.core.oblanex.c_2 assetPackManager;
    public final Context context;
    public final common.Holder logger = new common.Holder("AssetPackExtractionService");

    public AssetPackExtractionService(Context context, com.google.android.play.core.oblanex.c_2 assetPackManager) {
        this.context = context;
        this.assetPackManager = assetPackManager;
    }
}
