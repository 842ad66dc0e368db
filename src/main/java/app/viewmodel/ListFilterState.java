/*
 * Holds the chosen MessageFilter for a list, starting at ALL.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.quateren.quateren_videochat.utils.MessageFilter;

public class ListFilterState extends ViewModel {

    public MessageFilter filter = MessageFilter.ALL;
}
