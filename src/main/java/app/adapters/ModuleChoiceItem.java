/*
 * Holds one module choice: its session type, plus the drawable and string resource ids that
 * ModuleChoiceAdapter binds; create fills all four fields in one call.
 */
package app.adapters;

import com.quateren.quateren_videochat.utils.SessionType;

public class ModuleChoiceItem {
    public SessionType source;
    public int iconRes = 0;
    public int title = 0;
    public int subtitle = 0;

    public static ModuleChoiceItem create(SessionType source, int iconRes, int title, int subtitle) {
        ModuleChoiceItem m = new ModuleChoiceItem();
        m.source = source;
        m.iconRes = iconRes;
        m.title = title;
        m.subtitle = subtitle;
        return m;
    }
}
