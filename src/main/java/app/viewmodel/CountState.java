/*
 * Holds a plain integer count that starts at zero and has no observers.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public class CountState extends ViewModel {

    public int count = 0;
}
