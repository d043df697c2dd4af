package in.mimenex.islamicbabyname.slidingtab.girl;

import in.mimenex.islamicbabyname.slidingtab.boy.Boy;

/**
 * Tab listing girl names: the boy tab's screen and jobs over the girls' rows.
 */
public class Girl extends Boy {

    @Override
    protected String getCondition() {
        return "Girl";
    }
}
