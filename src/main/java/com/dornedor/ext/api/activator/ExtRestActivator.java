/*
 * Builds the list of classes the JAX-RS runtime registers for the external REST API by merging
 * three groups: exception mappers, application resources, and core providers and filters. Each
 * group comes from its own private method, and getClasses joins them on every call without
 * caching, so these methods share no state. The only shared field is the static logger, which
 * getClasses uses once per call to report how many application resources it found.
 */
package com.dornedor.ext.api.activator;

import com.dornedor.ext.api.customer.AccountHierarchyResource;
import com.dornedor.ext.api.exceptions.AcbisExceptionMapper;
import com.dornedor.ext.api.exceptions.ExternalClientConfigurationExceptionMapper;
import com.dornedor.ext.api.exceptions.ExternalServiceExceptionMapper;
import com.dornedor.ext.api.exceptions.PriseCmdValidationExceptionMapper;
import com.dornedor.ext.api.exceptions.RdvOrangeBusinessExceptionMapper;
import com.dornedor.ext.api.exceptions.RumGenerationExceptionMapper;
import com.dornedor.ext.api.resource.acbis.AcbisResource;
import com.dornedor.ext.api.resource.alfresco.AlfrescoController;
import com.dornedor.ext.api.resource.catalog.CatalogResource;
import com.dornedor.ext.api.resource.docapost.DocapostController;
import com.dornedor.ext.api.resource.docapost.DocapostWebhookResource;
import com.dornedor.ext.api.resource.dolist.DoListController;
import com.dornedor.ext.api.resource.eligibilite.EligibilityController;
import com.dornedor.ext.api.resource.mandate.MandateController;
import com.dornedor.ext.api.resource.offer.OfferPriceComparisonResource;
import com.dornedor.ext.api.resource.payment.PaymentMethodStepController;
import com.dornedor.ext.api.resource.prisecommande.PriseCmdController;
import com.dornedor.ext.api.resource.provider.ProviderPropertiesController;
import com.dornedor.ext.api.resource.rdv.altitude.RdvAltitudeController;
import com.dornedor.ext.api.resource.rdv.orange.RdvOrangeController;
import com.dornedor.ext.api.resource.sepa.SepaController;
import com.dornedor.ext.api.resource.stock.StockController;

import io.swagger.v3.jaxrs2.integration.resources.OpenApiResource;

import jakarta.ws.rs.ApplicationPath;
import jakarta.ws.rs.core.Application;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.cyberix.api.base.JacksonProvider;
import org.cyberix.api.base.JaxRsExceptionMapper;
import org.cyberix.api.base.rest.RESTCorsRequestFilter;
import org.cyberix.api.base.rest.RESTCorsResponseFilter;
import org.cyberix.apiv2.billing.service.RollbackOnErrorExceptionMapper;
import org.cyberix.apiv2.generic.NotYetImplementedResource;
import org.cyberix.apiv2.generic.exception.BadRequestExceptionMapper;
import org.cyberix.apiv2.generic.exception.BusinessExceptionMapper;
import org.cyberix.apiv2.generic.exception.EJBTransactionRolledbackExceptionMapper;
import org.cyberix.apiv2.generic.exception.EntityDoesNotExistsExceptionMapper;
import org.cyberix.apiv2.generic.exception.ForbiddenExceptionMapper;
import org.cyberix.apiv2.generic.exception.IllegalArgumentExceptionMapper;
import org.cyberix.apiv2.generic.exception.InvalidFormatExceptionMapper;
import org.cyberix.apiv2.generic.exception.CyberixExceptionMapper;
import org.cyberix.apiv2.generic.exception.ModeRollBackRatingExceptionMapper;
import org.cyberix.apiv2.generic.exception.NotFoundExceptionMapper;
import org.cyberix.apiv2.generic.exception.UnrecognizedPropertyExceptionMapper;
import org.cyberix.apiv2.generic.exception.ValidationExceptionMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JAX-RS application rooted at /api/rest/ext. Only the classes returned by getClasses are
 * registered, so a new resource, mapper or filter must be added to one of the lists below.
 */
@ApplicationPath("/api/rest/ext")
public class ExtRestActivator extends Application {

    /**
     * Static, so one logger serves every instance, and getClasses is its only user.
     */
    private static final Logger log = LoggerFactory.getLogger(ExtRestActivator.class);

    @Override
    public Set<Class<?>> getClasses() {
        // This calls getApplicationResources once just to count it, so that method runs twice for
        // each getClasses call. The logged number counts only application resources, which is 17
        // with the current list, and leaves out mappers and providers.
        log.debug("___ Documenting {} rest services for path, /api/rest/ext/", getApplicationResources().size());

        // The three groups are merged into one HashSet, so their order does not matter and a class
        // that appears in more than one group is registered once.
        Set<Class<?>> classes = new HashSet<>();
        // The helpers return sets built by Set.of or Collectors.toSet, which may be immutable, so
        // they are copied into a new HashSet instead of being returned directly.
        classes.addAll(getExceptionMappers());
        classes.addAll(getApplicationResources());
        classes.addAll(getCoreProvidersAndFilters());
        // With the current lists this holds 42 distinct classes: 21 mappers, 17 resources and 4
        // providers or filters, since no class appears in more than one group. The set is mutable,
        // so the caller may change it without affecting any helper.
        return classes;
    }

    /**
     * Jackson JSON binding, the OpenAPI document endpoint, and the CORS request and response
     * filters shared by every resource under this path.
     */
    private Set<Class<?>> getCoreProvidersAndFilters() {
        // Set.of builds an immutable set, and it rejects a null entry as well as a repeated one,
        // so each of these four classes can appear only once here.
        return Set.of(
                JacksonProvider.class,
                OpenApiResource.class,
                RESTCorsRequestFilter.class,
                RESTCorsResponseFilter.class
        );
    }

    /**
     * Set.of throws IllegalArgumentException on a repeated element, so listing a resource twice
     * here makes getClasses fail.
     */
    private Set<Class<?>> getApplicationResources() {
        // Set.of gives no fixed iteration order, but getClasses copies everything into a HashSet,
        // so the order of this list has no effect on registration.
        return Set.of(
                AcbisResource.class,
                CatalogResource.class,
                OfferPriceComparisonResource.class,
                DoListController.class,
                AlfrescoController.class,
                DocapostController.class,
                DocapostWebhookResource.class,
                PriseCmdController.class,
                PaymentMethodStepController.class,
                RdvOrangeController.class,
			    RdvAltitudeController.class,
                EligibilityController.class,
                AccountHierarchyResource.class,
                ProviderPropertiesController.class,
                StockController.class,
				MandateController.class,
                SepaController.class
        );
    }

    /**
     * Twenty-two entries go in and twenty-one distinct classes come out, because
     * ExternalClientConfigurationExceptionMapper appears twice. The returned set's mutability is
     * not fixed by Collectors.toSet, and getClasses only reads from it. NotYetImplementedResource
     * sits in this list as well, so being in this group only means being registered with the
     * mappers, not being of a particular kind.
     */
    private Set<Class<?>> getExceptionMappers() {
        // Collected through a stream instead of Set.of, so a repeated entry is dropped rather than
        // rejected. ExternalClientConfigurationExceptionMapper is listed twice and kept once.
        return Stream.of(
                AcbisExceptionMapper.class,
                CyberixExceptionMapper.class,
                JaxRsExceptionMapper.class,
                NotFoundExceptionMapper.class,
                BusinessExceptionMapper.class,
                ForbiddenExceptionMapper.class,
                NotYetImplementedResource.class,
                BadRequestExceptionMapper.class,
                ValidationExceptionMapper.class,
                InvalidFormatExceptionMapper.class,
                IllegalArgumentExceptionMapper.class,
                ExternalClientConfigurationExceptionMapper.class,
                ExternalServiceExceptionMapper.class,
                RollbackOnErrorExceptionMapper.class,
                RdvOrangeBusinessExceptionMapper.class,
                PriseCmdValidationExceptionMapper.class,
                ModeRollBackRatingExceptionMapper.class,
                EntityDoesNotExistsExceptionMapper.class,
                UnrecognizedPropertyExceptionMapper.class,
                EJBTransactionRolledbackExceptionMapper.class,
                ExternalClientConfigurationExceptionMapper.class,
				RumGenerationExceptionMapper.class
        ).collect(Collectors.toSet());
    }
}
