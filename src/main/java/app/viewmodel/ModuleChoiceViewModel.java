/*
 * Builds the list of session modules offered for choice once and caches it in modules. Later calls
 * return the same list instance, so any change to it lasts as long as this view model. The order
 * is face-to-face, media transfer, then service extension, each with its own drawable, title and
 * subtitle resources.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.adapters.ModuleChoiceItem;

import com.quateren.quateren_videochat.utils.SessionType;

import io.quateren.quaterenVideoChat.R;

import java.util.ArrayList;
import java.util.List;

public class ModuleChoiceViewModel extends ViewModel {

    public List<ModuleChoiceItem> modules;

    public List<ModuleChoiceItem> getModules() {

        // Built lazily, so setting modules to null forces a rebuild on the next call.
        if (modules == null) {

            ModuleChoiceItem faceToFaceItem = ModuleChoiceItem.create(SessionType.FACE2FACE, R.drawable.face2face, R.string.modulechoice_face2face_title, R.string.modulechoice_face2face_subtitle);
            ModuleChoiceItem mediaTransferItem = ModuleChoiceItem.create(SessionType.MEDIATRANSFER, R.drawable.mediatransfer, R.string.modulechoice_mediatransfer_title, R.string.modulechoice_mediatransfer_subtitle);
            ModuleChoiceItem serviceExtensionItem = ModuleChoiceItem.create(SessionType.SERVICEEXTENSIOM, R.drawable.serviceextension, R.string.modulechoice_serviceextension_title, R.string.modulechoice_serviceextension_subtitle);

            List<ModuleChoiceItem> items = new ArrayList<>();
            items.add(faceToFaceItem);
            items.add(mediaTransferItem);
            items.add(serviceExtensionItem);

            modules = items;
        }
        return modules;
    }
}
