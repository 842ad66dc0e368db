/*
 * Shares the Videochatapp between screens; its LiveData is null until VideochatappCallback creates
 * it.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quateren.quateren_videochat.backend_sdk.models.Videochatapp;

public class VideochatappState extends ViewModel {

    public MutableLiveData<Videochatapp> videochatapp;
}
