// Stand-in of the host platform: at start, fills the provider's directory with the report templates shipped in
// the deployment (WEB-INF/classes/jasper/... to <providers.rootDir>/<provider.rootDir>/jasper/...), keeping files already there.
package org.cyberix.service.crm.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;
import jakarta.servlet.annotation.WebListener;

import org.cyberix.commons.utils.ParamBean;

@WebListener
public class ProviderFilesSeed implements ServletContextListener {

    private static final String CLASSES = "/WEB-INF/classes/";

    @Override
    public void contextInitialized(ServletContextEvent event) {
        ParamBean parameters = ParamBean.getInstance();
        Path providerDir = Path.of(parameters.getProperty("providers.rootDir", "./cyberixdata"), parameters.getProperty("provider.rootDir", "default"));
        copy(event.getServletContext(), CLASSES + "jasper/", providerDir);
    }

    private void copy(ServletContext context, String folder, Path providerDir) {
        Set<String> paths = context.getResourcePaths(folder);
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            if (path.endsWith("/")) {
                copy(context, path, providerDir);
                continue;
            }
            Path target = providerDir.resolve(path.substring(CLASSES.length()));
            try (InputStream in = context.getResourceAsStream(path)) {
                if (!Files.exists(target)) {
                    Files.createDirectories(target.getParent());
                    Files.copy(in, target);
                }
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot copy " + path + " to " + target, e);
            }
        }
    }
}
