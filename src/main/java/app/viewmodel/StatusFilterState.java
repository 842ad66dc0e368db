/*
 * Holds the chosen StatusFilter for a list, starting at ALL.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.quateren.quateren_videochat.utils.StatusFilter;

public class StatusFilterState extends ViewModel {

    public StatusFilter filter = StatusFilter.ALL;
}
