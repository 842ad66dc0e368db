/*
 * Holds a ChatAction product filter choice, starting at NOTHING.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.quateren.quateren_videochat.utils.ChatAction;

public class ProductFilterState extends ViewModel {

    public ChatAction filter = ChatAction.NOTHING;
}
