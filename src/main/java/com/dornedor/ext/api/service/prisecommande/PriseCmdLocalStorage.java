package com.dornedor.ext.api.service.prisecommande;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

import org.cyberix.commons.utils.ParamBean;
import org.cyberix.commons.utils.ParamBeanFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApplicationScoped
class PriseCmdLocalStorage {

    private static final Logger log = LoggerFactory.getLogger(PriseCmdLocalStorage.class);

    private static final String DEFAULT_PROVIDER_ROOT = "default";

    private static final String ARCHIVE_DIRECTORY = "prise-commande";

    private static final String DEFAULT_PROVIDERS_ROOT = "./opencelldata";

    private static final String PROVIDER_ROOT_PROPERTY = "provider.rootDir";

    private static final String PROVIDERS_ROOT_PROPERTY = "providers.rootDir";

    /**
     * When null, the root is resolved again from ParamBean on every save.
     */
    private final Path archiveRoot;

    @Inject
    private ParamBeanFactory paramBeanFactory;

    /**
     * This is the CDI constructor; it leaves archiveRoot null so the configured root is used.
     */
    PriseCmdLocalStorage() {
        this(null);
    }

    PriseCmdLocalStorage(Path archiveRoot) {
        this.archiveRoot = archiveRoot;
    }

    /**
     * Stores a CSV generated for a specific operator and returns the local path.
     *
     * @param fileName generated CSV file name.
     * @param content  CSV file content.
     * @param operateur operateur
     * @return Full local path of the archived file.
     * @throws IOException if writing the file fails.
     */
    Path save(String fileName, byte[] content, String operateur) throws IOException {
        Path directory = root();
        try {
            // createDirectories fails this way when the path exists as a plain file. That error is
            // rethrown as a plain IOException so the caller reports 500, not a name conflict.
            Files.createDirectories(directory);
        } catch (FileAlreadyExistsException exception) {
            throw new IOException("Le répertoire d'archivage est occupé par un fichier", exception);
        }
        Path file = directory.resolve(fileName);
        writeOrReuse(file, content);
        log.info("___ Fichier de prise de commande archivé : operateur={}, fichier={}, tailleOctets={}", operateur, file.getFileName(), content.length);
        return file;
    }

    private void writeOrReuse(Path file, byte[] content) throws IOException {
        try {
            // CREATE_NEW never overwrites, so a file archived earlier keeps its first content.
            Files.write(file, content, StandardOpenOption.CREATE_NEW, StandardOpenOption.WRITE);
        } catch (FileAlreadyExistsException exception) {
            // An identical existing file is reused; a different one keeps its first content and is reported as a conflict.
            byte[] existing = Files.readAllBytes(file);
            // When the bytes are identical, a repeated save succeeds and returns the same path.
            if (!Arrays.equals(existing, content)) {
                throw new FileAlreadyExistsException(file.toString(), null, "Un fichier CSV de même nom existe déjà avec un contenu différent");
            }
        }
    }

    private Path root() {
        if (archiveRoot != null) {
            return archiveRoot;
        }
        ParamBean parameters = paramBeanFactory.getInstance();
        // With no properties set this is ./opencelldata/default/prise-commande, made absolute and
        // normalized.
        return Path.of(parameters.getProperty(PROVIDERS_ROOT_PROPERTY, DEFAULT_PROVIDERS_ROOT), parameters.getProperty(PROVIDER_ROOT_PROPERTY,
                DEFAULT_PROVIDER_ROOT), ARCHIVE_DIRECTORY).toAbsolutePath().normalize();
    }
}
