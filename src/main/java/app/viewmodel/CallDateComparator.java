/*
 * Orders calls by the creation date parsed from getCrdate, earliest first, for the sort in
 * MainViewModel.buildActivityList. An exception while parsing or comparing makes the pair compare
 * equal.
 */
package app.viewmodel;

import com.quateren.quateren_videochat.backend_sdk.models.calls.Call;

import java.util.Comparator;
import java.util.Date;

import util.StringUtils;

public class CallDateComparator implements Comparator {

    /**
     * The view model argument is neither stored nor used.
     */
    public CallDateComparator(MainViewModel viewModel) {

    }

    @Override
    public int compare(Object object1, Object object2) {

        Call first = (Call) object1;
        Call second = (Call) object2;

        int ret = 0;

        try {

            Date one = StringUtils.parseDate(first.getCrdate());
            Date two = StringUtils.parseDate(second.getCrdate());

            ret = one.compareTo(two);

        } catch (Exception e) {
            e.printStackTrace();
            ret = 0;
        }

        return ret;
    }
}
