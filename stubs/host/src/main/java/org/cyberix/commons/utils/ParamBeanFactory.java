// Stand-in of the host platform: gives access to the application settings.
package org.cyberix.commons.utils;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class ParamBeanFactory {

    public ParamBean getInstance() {
        return ParamBean.getInstance();
    }

    public static ParamBean getAppScopeInstance() {
        return ParamBean.getInstance();
    }
}
