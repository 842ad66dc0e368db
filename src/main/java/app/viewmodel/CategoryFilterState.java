/*
 * Holds a ChatAction category filter choice, starting at NOTHING.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.quateren.quateren_videochat.utils.ChatAction;

public class CategoryFilterState extends ViewModel {

    public ChatAction filter = ChatAction.NOTHING;
}
