package in.mimenex.islamicbabyname.slidingtab.girl;

import in.mimenex.islamicbabyname.slidingtab.boy.Boy;

/**
 * Tab listing girl names, with the boy tab's search and favourites.
 */
public class Girl extends Boy {

    @Override
    protected String getCondition() {
        return "Girl";
    }
}
