/*
 * Shows the module list from the activity-scoped ModuleChoiceViewModel in a grid with one column
 * in portrait and two in landscape. onCreateView fetches the view model and keeps the
 * RecyclerView. onViewCreated, which must run after it, colours the system bars and wires the
 * toolbar's right button to open the end drawer. It then attaches the adapter, routes item clicks
 * to a CallbackDispatcher for this fragment and hides the loading state.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ModuleChoiceAdapter;
import app.ui.handlers.CallbackDispatcher;
import app.ui2.ColorUtils;
import app.ui2.ItemClickSupport;
import app.viewmodel.ModuleChoiceViewModel;
import com.quateren.quateren_videochat.utils.CustomGridLayoutManager;
import io.quateren.quaterenVideoChat.R;

public class ModuleChoiceFragment extends BaseToolbarFragment {

  public ModuleChoiceViewModel moduleViewModel;


  public CustomGridLayoutManager gridLayoutManager;
  public RecyclerView moduleRecyclerView;

  public ModuleChoiceFragment() {}

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // View model shared through the provider keyed on the activity; the module list comes from it.
      moduleViewModel = new ViewModelProvider(requireActivity()).get(ModuleChoiceViewModel.class);
      View root = inflater.inflate(R.layout.modulechoice_fragment, container, false);
      ConstraintLayout contentContainer = (ConstraintLayout) root.findViewById(R.id.contentContainer);
      RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
      // Kept in a field because the layout manager and adapter are attached later, in
      // onViewCreated.
      moduleRecyclerView = recyclerView;
      return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The system bars take the screen's background colour.
    ColorUtils.applySystemBarColors(getActivity(), getResources().getColor(R.color.background));
    ImageView rightButton = (ImageView) view.findViewById(R.id.toolbar_rightbutton);
    int textColor = getResources().getColor(R.color.text);
    rightButton.setColorFilter(textColor);
    rightButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View clickedView) {
              if (getMainActivity() != null) {
                  getMainActivity().openEndDrawer();
              }

          }
      });

      CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getContext(), 1, 1, false);
      gridLayoutManager = layoutManager;
      // The custom layout manager's scrollEnabled flag is cleared and the vertical scroll bar is
      // hidden for this list.
      gridLayoutManager.scrollEnabled = false;
      moduleRecyclerView.setVerticalScrollBarEnabled(false);
      moduleRecyclerView.setLayoutManager(gridLayoutManager);
      ModuleChoiceAdapter adapter = new ModuleChoiceAdapter(getContext(), moduleViewModel.getModules());
      moduleRecyclerView.setAdapter(adapter);
      // Item taps on the list are delivered to a CallbackDispatcher that holds this fragment.
      ItemClickSupport.get(moduleRecyclerView).onItemClickListener = new CallbackDispatcher(this);
      int isLandscape;
      // 2 is Configuration.ORIENTATION_LANDSCAPE; any other orientation value is treated as
      // portrait here.
      if (getResources().getConfiguration().orientation == 2) {
          isLandscape = 1;
       } else {
          isLandscape = 0;
      }

      // two columns in landscape, one in portrait
      if (isLandscape == 1) {
          gridLayoutManager.setSpanCount(2);
      } else {
          gridLayoutManager.setSpanCount(1);
      }

      // The loading state is hidden only after the list is fully set up.
      hideLoading();
  }
}
