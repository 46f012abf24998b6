package com.dornedor.ext.api.customer;

import com.dornedor.ext.api.dto.AccountHierarchyResponseDto;
import com.dornedor.ext.util.TextUtils;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.api.dto.account.CRMAccountHierarchyDto;
import org.cyberix.api.exception.CyberixApiException;
import org.cyberix.model.EntityTypeEnum;

/**
 * Cree un client Opencell et assure l'alimentation de son CF
 * {@code legalEntityType}.
 *
 * <p>La hierarchie est creee via {@link AccountHierarchyClient} ;
 * {@link CustomerLegalEntityTypeUpdater} persiste ensuite la valeur
 * du {@code legalEntityType} cote Opencell.</p>
 */
@Stateless
public class AccountHierarchyApiService {

    @Inject
    private AccountHierarchyClient accountHierarchyClient;
    @Inject
    private AccountCodeGenerator accountCodeGenerator;
    @Inject
    private CustomerLegalEntityTypeUpdater customerLegalEntityTypeUpdater;

    /**
     * Cree l'account hierarchy dans Opencell puis met a jour le CF
     * {@code legalEntityType} du client. Un code client est genere si
     * aucun n'est fourni.
     *
     * @param accountHierarchy DTO {@code accountHierarchy} a creer
     * @return reponse agregee (statut global + code client + flag de generation)
     * @throws BusinessException si {@code accountHierarchy} est absent ou si l'appel Opencell echoue
     */
    public AccountHierarchyResponseDto createAccountHierarchy(CRMAccountHierarchyDto accountHierarchy)
            throws CyberixApiException, BusinessException {
        if(accountHierarchy == null) {
            throw new BusinessException("accountHierarchy est obligatoire");
        }
        // A blank code is replaced by a generated one, and this flag is returned to the caller so
        // it can tell a generated code from one it supplied.
        boolean generated = TextUtils.isBlank(accountHierarchy.getCode());
        String accountCode = generated ? accountCodeGenerator.generateCustomerCode() : accountHierarchy.getCode();
        // The code is written back into the DTO before creation, so the created hierarchy and the
        // legalEntityType update below use the same code.
        accountHierarchy.setCode(accountCode);
        if (EntityTypeEnum.INDIVIDUAL==accountHierarchy.getEntityType()) {
            // For INDIVIDUAL, getName() must be non-null. Other entity types use businessName,
            // which may be null.
            accountHierarchy.setDescription(accountHierarchy.getName().getFirstName() + " " + accountHierarchy.getName().getLastName());
        } else {
            accountHierarchy.setDescription(accountHierarchy.getBusinessName());
        }
        // Creation must come first, because the legalEntityType update targets the customer by the
        // code created here.
        accountHierarchyClient.createOrUpdate(accountHierarchy);
        // Le legalEntityType est mis a jour separement, apres creation de la hierarchie.
        if(accountHierarchy.getLegalEntityType() != null) {
            customerLegalEntityTypeUpdater.update(accountHierarchy.getCode(), accountHierarchy.getLegalEntityType());
        }
        // This is reached only when both calls above returned without throwing. Any failure
        // propagates as an exception instead.
        return new AccountHierarchyResponseDto("SUCCESS", accountCode, generated);
    }

}
