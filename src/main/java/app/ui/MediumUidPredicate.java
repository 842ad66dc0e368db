/*
 * Matches list items whose medium has the same uid as one fixed medium.
 */
package app.ui;

import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Medium;

import java.util.function.Predicate;

import app.adapters.MediumItem;

public final class MediumUidPredicate implements Predicate {
    public final Medium medium;

    public MediumUidPredicate(Medium medium) { this.medium = medium; }

    public final boolean test(Object t) {
        Medium medium = this.medium;
        // This is a raw Predicate, so any argument that is not a MediumItem throws
        // ClassCastException.
        MediumItem i = (MediumItem) t;

        // Items with no medium or no uid never match. The stored medium's getUid is called only
        // after those checks pass.
        return i.medium != null && i.medium.getUid() != null && i.medium.getUid().equals(medium.getUid());
    }
}
