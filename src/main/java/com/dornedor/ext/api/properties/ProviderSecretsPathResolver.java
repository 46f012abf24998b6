/*
 * Replaces a blank or legacy default secrets resource with a file: path under the VIALIS secrets
 * folder of the configured providers root; any other value is returned unchanged.
 */
package com.dornedor.ext.api.properties;

import com.dornedor.ext.util.TextUtils;

import java.nio.file.Path;

import org.cyberix.commons.utils.ParamBean;
import org.cyberix.commons.utils.ParamBeanFactory;

final class ProviderSecretsPathResolver {

    private static final String FILE_PREFIX = "file:";
    private static final String PROVIDER_CODE = "VIALIS";
    private static final String DEFAULT_PROVIDERS_ROOT = "./opencelldata";
    private static final String LEGACY_DEFAULT_MARKER = "/default/secrets/";
    private static final String PROVIDERS_ROOT_PROPERTY = "providers.rootDir";

    private ProviderSecretsPathResolver() {
    }

    static String resolve(String configuredResource, String defaultFileName) {
        if (!TextUtils.hasText(configuredResource) || isLegacyDefaultPath(configuredResource)) {
            // Only a legacy path has text here, so it starts with file:; backslashes become
            // slashes so the last name is found on any platform, e.g.
            // file:C:\conf\default\secrets\ks.p12 gives ks.p12.
            String fileName = TextUtils.hasText(configuredResource)
                    ? Path.of(configuredResource.substring(FILE_PREFIX.length()).replace('\\', '/')).getFileName().toString()
                    : defaultFileName;
            // Nothing to relocate, so the input, possibly null, is returned.
            if (!TextUtils.hasText(fileName)) {
                return configuredResource;
            }
            ParamBean paramBean = ParamBeanFactory.getAppScopeInstance();
            String providersRootDir = paramBean.getProperty(PROVIDERS_ROOT_PROPERTY, DEFAULT_PROVIDERS_ROOT);
            // With the default root: file:./opencelldata/VIALIS/secrets/ks.p12.
            return FILE_PREFIX + Path.of(providersRootDir, PROVIDER_CODE, "secrets", fileName);
        }
        return configuredResource;
    }

    private static boolean isLegacyDefaultPath(String resource) {
        return resource.startsWith(FILE_PREFIX)
                && resource.substring(FILE_PREFIX.length()).replace('\\', '/').contains(LEGACY_DEFAULT_MARKER);
    }
}
