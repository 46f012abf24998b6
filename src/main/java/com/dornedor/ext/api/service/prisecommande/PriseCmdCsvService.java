/*
 * Turns a user account code into a one-row CSV file. createRow checks and trims the code, loads
 * the account and lets PriseCmdFactory build the row. generate validates the row, joins header and
 * data line with CRLF, and encodes the result as UTF-8 with a BOM. generateFile also names the
 * file from the configured download pattern and the row's reference and domain. The shorter
 * constructors chain to the injected one, creating their collaborators with new.
 */
package com.dornedor.ext.api.service.prisecommande;

import com.dornedor.ext.api.config.prisecommande.OrangePriseCmdConfigurationProvider;
import com.dornedor.ext.api.dto.prisecommande.PriseCommandeCsvRow;
import com.dornedor.ext.util.Utf8Utils;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.transaction.Transactional;
import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.NotFoundException;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.cyberix.model.billing.UserAccount;
import org.cyberix.service.billing.impl.UserAccountService;

/**
 * Builds one-row prise de commande CSV files.
 */
@ApplicationScoped
public class PriseCmdCsvService {

    /**
     * Written after both the header and the data line, so the content always ends with a line
     * break.
     */
    private static final String LINE_ENDING = "\r\n";
    @Inject
    UserAccountService userAccountService;

    private final PriseCmdFactory factory;
    private final PriseCmdCsvMapper csvMapper;
    private final OrangePriseCmdFileNameFactory fileNames;
    private final OrangePriseCmdConfigurationProvider configurationProvider;

    /**
     * Generated CSV payload and its Orange filename.
     *
     * @param fileName CSV file name
     * @param content UTF-8 with BOM bytes
     * @param transferMessage optional transfer status, null when only generated
     */
    public record GeneratedCsvFile(String fileName, byte[] content, String transferMessage) {
        /**
         * Leaves transferMessage null, which marks a file that was only generated.
         */
        public GeneratedCsvFile(String fileName, byte[] content) {
            this(fileName, content, null);
        }
    }

    public PriseCmdCsvService() {
        this(new PriseCmdFactory(), new PriseCmdCsvMapper());
    }

    PriseCmdCsvService(PriseCmdFactory factory, PriseCmdCsvMapper csvMapper) {
        this(factory, csvMapper, new OrangePriseCmdFileNameFactory(), new OrangePriseCmdConfigurationProvider());
    }

    @Inject
    PriseCmdCsvService(
            PriseCmdFactory factory,
            PriseCmdCsvMapper csvMapper,
            OrangePriseCmdFileNameFactory fileNames,
            OrangePriseCmdConfigurationProvider configurationProvider) {
        this.factory = factory;
        this.csvMapper = csvMapper;
        this.fileNames = fileNames;
        this.configurationProvider = configurationProvider;
    }

    /**
     * Builds the UTF-8 with BOM, CRLF-terminated file content for one account.
     */
    @Transactional
    public byte[] generate(String userAccountCode, String operateur) {
        // This overload returns bytes only; no file name is built.
        return generate(createRow(userAccountCode, operateur));
    }

    /**
     * Content is built and validated before naming, so an invalid row fails before any name error
     * can be raised.
     */
    @Transactional
    public GeneratedCsvFile generateFile(String userAccountCode, String operateur) {
        PriseCommandeCsvRow row = createRow(userAccountCode, operateur);
        byte[] content = generate(row);
        String name = fileNames.create(
                configurationProvider.fileNamePatternForDownload(),
                row.getReferenceCommandePriseInterneOc(),
                row.getDomaineCommande());
        return new GeneratedCsvFile(name, content);
    }

    @Transactional
    public PriseCommandeCsvRow createRow(String userAccountCode, String operateur) {
        // A null or blank code is a 400, and the trimmed code is used both for lookup and in the
        // 404 message.
        if (userAccountCode == null || userAccountCode.isBlank()) {
            throw new BadRequestException("Le code du compte utilisateur est obligatoire");
        }
        String normalizedCode = userAccountCode.trim();
        var account = findUserAccount(normalizedCode);
        if (account == null) {
            throw new NotFoundException("Compte utilisateur introuvable : " + normalizedCode);
        }
        return factory.createPriseCmd(account, operateur);

    }

    /**
     * A null result from this lookup becomes a NotFoundException in createRow.
     */
    UserAccount findUserAccount(String userAccountCode) {
        return userAccountService.findByCode(userAccountCode);
    }

    /**
     * Builds the UTF-8 with BOM, CRLF-terminated file content.
     */
    public byte[] generate(PriseCommandeCsvRow csv) {
        // A null row throws here, before validation. Line number 2 is reported because the data
        // row follows the header line.
        Objects.requireNonNull(csv, "The prise de commande CSV row is required");
        new PriseCmdCsvValidator().validate(csv, 2);
        String content = csvMapper.header() + LINE_ENDING
                + csvMapper.line(csv) + LINE_ENDING;
        // The BOM is added by Utf8Utils.withBom in front of the UTF-8 bytes.
        return Utf8Utils.withBom(content.getBytes(StandardCharsets.UTF_8));
    }

}
