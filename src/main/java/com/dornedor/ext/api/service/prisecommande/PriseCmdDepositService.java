/*
 * Generates one PriseCommande CSV, writes it to the local archive and then uploads that same
 * archived file over SFTP, or skips the upload and returns a message when the operator's provider
 * is not in production. deposit(row) always uploads with the Orange configuration and returns a
 * PriseCmdDepositResult. generateAndDeposit builds the row from a user account code and picks the
 * Orange or Altitude provider by operator. The file name always comes from the Orange provider's
 * name pattern, whatever the operator. Archiving always runs before the upload, so an archive
 * failure stops before any SFTP call and an upload failure keeps the local copy.
 */
package com.dornedor.ext.api.service.prisecommande;

import com.dornedor.ext.api.client.sftp.SftpClient;
import com.dornedor.ext.api.config.prisecommande.AltitudePriseCmdConfigurationProvider;
import com.dornedor.ext.api.config.prisecommande.OrangePriseCmdConfigurationProvider;
import com.dornedor.ext.api.config.prisecommande.PriseCmdSftpConfigurationProvider;
import com.dornedor.ext.api.config.sftp.SftpConfiguration;
import com.dornedor.ext.api.dto.prisecommande.PriseCmdDepositResult;
import com.dornedor.ext.api.dto.prisecommande.PriseCommandeCsvRow;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.ClientErrorException;
import jakarta.ws.rs.InternalServerErrorException;
import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Coordinates PriseCommande CSV generation, optional SFTP deposit and local archive.
 */
@ApplicationScoped
public class PriseCmdDepositService {

    private static final Logger log = LoggerFactory.getLogger(PriseCmdDepositService.class);

    @Inject
    private SftpClient sftpClient;

    @Inject
    private PriseCmdCsvService csvService;

    @Inject
    private PriseCmdLocalStorage localStorage;

    @Inject
    private OrangePriseCmdFileNameFactory fileNames;

    @Inject
    private OrangePriseCmdConfigurationProvider configurationProvider;

    /**
     * Read only by providerFor for "altitude"; the explicit constructor leaves it null.
     */
    @Inject
    AltitudePriseCmdConfigurationProvider altitudeConfigurationProvider;

    public PriseCmdDepositService() {
    }

    /**
     * Creates the service with explicitly supplied dependencies instead of CDI injection.
     */
    PriseCmdDepositService(OrangePriseCmdConfigurationProvider configurationProvider, PriseCmdCsvService csvService, PriseCmdLocalStorage localStorage,
            SftpClient sftpClient) {
        this.csvService = csvService;
        this.sftpClient = sftpClient;
        this.localStorage = localStorage;
        this.configurationProvider = configurationProvider;
        // The name factory is built directly here instead of being injected.
        this.fileNames = new OrangePriseCmdFileNameFactory();
    }

    /**
     * Generates, archives and deposits an order row using the Orange configuration.
     */
    public PriseCmdDepositResult deposit(PriseCommandeCsvRow row) {
        // No production check on this path, so an upload is always attempted; arguments are
        // evaluated left to right, so a configuration failure here happens before any CSV is
        // generated.
        SftpConfiguration configuration = configurationProvider.loadForDeposit();
        return deposit(configuration, generateFile(row));
    }

    /**
     * Generates a CSV file and deposits it when an SFTP environment is available.
     *
     * @param userAccountCode Opencell user account code.
     * @return generated file, original name and deposit status when applicable.
     */
    public PriseCmdCsvService.GeneratedCsvFile generateAndDeposit(String userAccountCode) {
        return generateAndDeposit(userAccountCode, "orange");
    }

    public PriseCmdCsvService.GeneratedCsvFile generateAndDeposit(String userAccountCode, String operateur) {
        // Resolving the provider first makes an unknown operator fail with 400 before any
        // configuration load, row creation or file write; a null operator makes the string switch
        // throw NullPointerException.
        PriseCmdSftpConfigurationProvider provider = providerFor(operateur);
        // The configuration is loaded only when an SFTP upload may occur.
        // Outside production, the file is only archived locally.
        SftpConfiguration configuration = null;
        if (provider.isProductionEnvironment()) {
            configuration = provider.loadForDeposit();
        }

        PriseCommandeCsvRow row = csvService.createRow(userAccountCode, operateur);
        PriseCmdCsvService.GeneratedCsvFile file = generateFile(row);

        // The CSV content and final name are generated only once. The SFTP phase
        // uploads that exact file and therefore cannot modify its original name.
        Path localFile = archive(file.fileName(), file.content(), operateur);
        // A null message means the upload succeeded; the PriseCmdDepositResult built by upload is
        // discarded on this path.
        String message = transferOrSkip(provider, configuration, file.fileName(), localFile);

        return new PriseCmdCsvService.GeneratedCsvFile(file.fileName(), file.content(), message);
    }

    private PriseCmdSftpConfigurationProvider providerFor(String operateur) {
        // Matching is exact and case-sensitive, so "Orange" is rejected.
        return switch (operateur) {
            case "orange" -> configurationProvider;
            case "altitude" -> altitudeConfigurationProvider;
            default -> throw new BadRequestException("L'opérateur doit être orange ou altitude");
        };
    }

    private String transferOrSkip(PriseCmdSftpConfigurationProvider provider, SftpConfiguration configuration, String fileName, Path localFile) {
        // A null configuration is the only signal to skip; generateAndDeposit leaves it null
        // outside production.
        if (configuration != null) {
            upload(configuration, fileName, localFile);
            return null;
        }
        String message = provider.unavailableEnvironmentMessage();
        log.info("___ Transfert ignoré : operateur={}, environnement={}, raison={}, fichierArchive={}", provider.operatorCode(), provider.environmentName(), message,
                localFile);
        return message;
    }

    private PriseCmdCsvService.GeneratedCsvFile generateFile(PriseCommandeCsvRow row) {
        // A null row becomes a 400 validation error before any CSV bytes are produced.
        if (row == null) {
            throw new PriseCmdValidationException(2, "Commande", "ligne de commande absente");
        }
        byte[] content = csvService.generate(row);
        String fileName = fileNames.create(configurationProvider.fileNamePatternForDownload(), row.getReferenceCommandePriseInterneOc(),
                row.getDomaineCommande());
        return new PriseCmdCsvService.GeneratedCsvFile(fileName, content);
    }

    private PriseCmdDepositResult deposit(SftpConfiguration configuration, PriseCmdCsvService.GeneratedCsvFile file) {
        // The archive subdirectory operator comes from the SFTP configuration, not from a caller
        // argument.
        Path localFile = archive(file.fileName(), file.content(), configuration.getOperator());
        return upload(configuration, file.fileName(), localFile);
    }

    private PriseCmdDepositResult upload(SftpConfiguration configuration, String fileName, Path localFile) {
        // Trailing slashes are stripped before joining, so "/in//" with "a.csv" gives "/in/a.csv",
        // and "/" gives "/a.csv".
        String remotePath = configuration.getRemoteDirectory().replaceAll("/+$", "") + "/" + fileName;
        // The result is filled before the transfer so a failure exception still carries the name
        // and both paths.
        PriseCmdDepositResult result = new PriseCmdDepositResult().fileNameOf(fileName).remotePathOf(remotePath).localArchivePathOf(localFile.toString());
        try {
            sftpClient.upload(configuration, localFile, remotePath);
            return result.statusOf("DEPOSITED").messageOf("Fichier archivé localement et déposé sur le serveur SFTP");
        } catch (IOException exception) {
            // Only IOException is turned into a FAILED result; the archived file is not removed.
            throw new PriseCmdDepositException(result.statusOf("FAILED").messageOf("Le dépôt SFTP a échoué ; la copie locale est conservée"), exception);
        }
    }

    private Path archive(String fileName, byte[] content, String operateur) {
        try {
            return localStorage.save(fileName, content, operateur);
        } catch (FileAlreadyExistsException exception) {
            throw new ClientErrorException("Un CSV de même nom existe déjà avec un contenu différent : " + fileName, Response.Status.CONFLICT);
        } catch (IOException exception) {
            // Any other write failure maps to 500 and the caller never reaches the upload step.
            throw new InternalServerErrorException("Archivage local impossible ; aucun dépôt SFTP effectué", exception);
        }
    }
}
