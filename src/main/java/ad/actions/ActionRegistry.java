/*
 * Holds a shared list of ad actions, where findAction returns the first registered action whose
 * matchesType accepts the given type and keyword, or null when none does.
 */
package ad.actions;

import dorlaza.iu.com.amlibrary.actions.AdAction;
import dorlaza.iu.com.amlibrary.data.Ad;

import java.util.ArrayList;

public class ActionRegistry {
    public static final ArrayList<AdAction> actions = new ArrayList<>();

    public static AdAction findAction(Ad.AdActionType adActionType, String keyword){
        for(AdAction aa : actions){
            if(aa.matchesType(adActionType,keyword)){
                return aa;
            }
        }
        return null;
    }

    public static void registerAction(AdAction aa){
        synchronized (actions) {
            actions.add(aa);
        }
    }
}
