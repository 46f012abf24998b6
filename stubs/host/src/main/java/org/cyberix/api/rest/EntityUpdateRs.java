// Stand-in of the host platform: its API entries that change accounts, service instances and custom-table rows, create or
// remove a service instance, or create a quote offer, through
// the host's services (so the services' overlays and events run), and that send a notification by code to the function
// configured for it (a bean's method taking the entity and the notification code). A failed call rolls back.
package org.cyberix.api.rest;

import java.util.Map;
import java.util.Set;

import jakarta.annotation.Resource;
import jakarta.annotation.security.RolesAllowed;
import jakarta.ejb.SessionContext;
import jakarta.ejb.Stateless;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.spi.Bean;
import jakarta.enterprise.inject.spi.BeanManager;
import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.NotFoundException;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import org.cyberix.model.BusinessCFEntity;
import org.cyberix.model.BusinessEntity;
import org.cyberix.model.billing.AttributeInstance;
import org.cyberix.model.billing.BillingAccount;
import org.cyberix.model.billing.ServiceInstance;
import org.cyberix.model.billing.Subscription;
import org.cyberix.model.billing.UserAccount;
import org.cyberix.model.cpq.Attribute;
import org.cyberix.model.cpq.ProductVersion;
import org.cyberix.model.cpq.offer.QuoteOffer;
import org.cyberix.model.quote.QuoteAttribute;
import org.cyberix.model.quote.QuoteProduct;
import org.cyberix.service.billing.impl.BillingAccountService;
import org.cyberix.service.billing.impl.ServiceInstanceService;
import org.cyberix.service.billing.impl.UserAccountService;
import org.cyberix.service.cpq.QuoteOfferService;
import org.cyberix.service.custom.CustomTableService;

@Stateless
@Path("/")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
@RolesAllowed("ADMIN")
public class EntityUpdateRs {

    @PersistenceContext(unitName = "CyberixAdmin")
    private EntityManager entityManager;

    @Resource
    private SessionContext context;

    @Inject
    private BeanManager beanManager;

    @Inject
    private UserAccountService userAccountService;

    @Inject
    private BillingAccountService billingAccountService;

    @Inject
    private ServiceInstanceService serviceInstanceService;

    @Inject
    private CustomTableService customTableService;

    @Inject
    private QuoteOfferService quoteOfferService;

    /** Body {"cf": {code: value}}: sets the custom field values (null removes) and updates the user account. */
    @PUT
    @Path("userAccount/{code}")
    public Map<String, Object> updateUserAccount(@PathParam("code") String code, Map<String, Object> body) {
        return run(() -> userAccountService.update(withCf(find(UserAccount.class, code), body)).getId());
    }

    /** Body {"email": ..., "phone": ..., "mobile": ..., "cf": {...}}: the contact fields given and the custom fields. */
    @PUT
    @Path("billingAccount/{code}")
    public Map<String, Object> updateBillingAccount(@PathParam("code") String code, Map<String, Object> body) {
        return run(() -> {
            BillingAccount billingAccount = withCf(find(BillingAccount.class, code), body);
            if (billingAccount.getContactInformation() == null) {
                billingAccount.setContactInformation(new org.cyberix.model.shared.ContactInformation());
            }
            var contact = billingAccount.getContactInformation();
            if (body.containsKey("email")) contact.setEmail((String) body.get("email"));
            if (body.containsKey("phone")) contact.setPhone((String) body.get("phone"));
            if (body.containsKey("mobile")) contact.setMobile((String) body.get("mobile"));
            return billingAccountService.update(billingAccount).getId();
        });
    }

    /** Body {"cf": {...}, "attributes": {code: text value}}: the custom fields and attribute values, then the update. */
    @PUT
    @Path("serviceInstance/{code}")
    public Map<String, Object> updateServiceInstance(@PathParam("code") String code, Map<String, Object> body) {
        return run(() -> serviceInstanceService.update(withAttributes(withCf(find(ServiceInstance.class, code), body), body)).getId());
    }

    /**
     * Body {"code": ..., "subscription": code, "productVersion": id, "attributes": {code: text value}}: the host's creation
     * of a service instance in its subscription.
     */
    @POST
    @Path("serviceInstance")
    public Map<String, Object> createServiceInstance(Map<String, Object> body) {
        return run(() -> {
            ServiceInstance serviceInstance = new ServiceInstance();
            serviceInstance.setCode((String) body.get("code"));
            serviceInstance.setSubscription(find(Subscription.class, (String) body.get("subscription")));
            serviceInstance.setProductVersion(entityManager.find(ProductVersion.class, ((Number) body.get("productVersion")).longValue()));
            serviceInstanceService.create(withAttributes(serviceInstance, body));
            serviceInstance.getSubscription().getServiceInstances().add(serviceInstance);
            return serviceInstance.getId();
        });
    }

    /** The host's removal of a service instance, its attribute values first. */
    @DELETE
    @Path("serviceInstance/{code}")
    public Map<String, Object> removeServiceInstance(@PathParam("code") String code) {
        return run(() -> {
            ServiceInstance serviceInstance = find(ServiceInstance.class, code);
            serviceInstance.getAttributeInstances().forEach(entityManager::remove);
            serviceInstanceService.remove(serviceInstance);
            return serviceInstance.getId();
        });
    }

    /** Body {"products": [{"productVersion": id, "attributes": {code: text value}}]}: creates the quote offer with its products. */
    @POST
    @Path("quoteOffer")
    public Map<String, Object> createQuoteOffer(Map<String, java.util.List<Map<String, Object>>> body) {
        return run(() -> {
            QuoteOffer offer = new QuoteOffer();
            for (Map<String, Object> line : body.get("products")) {
                QuoteProduct product = new QuoteProduct();
                product.setQuoteOffer(offer);
                product.setProductVersion(entityManager.find(ProductVersion.class, ((Number) line.get("productVersion")).longValue()));
                offer.getQuoteProduct().add(product);
                if (line.get("attributes") instanceof Map<?, ?> attributes) {
                    attributes.forEach((code, value) -> {
                        QuoteAttribute attribute = new QuoteAttribute();
                        attribute.setAttribute(find(Attribute.class, (String) code));
                        attribute.setStringValue(value == null ? null : value.toString());
                        attribute.setQuoteProduct(product);
                        product.getQuoteAttributes().add(attribute);
                    });
                }
            }
            quoteOfferService.create(offer);
            offer.getQuoteProduct().forEach(product -> {
                entityManager.persist(product);
                product.getQuoteAttributes().forEach(entityManager::persist);
            });
            return offer.getId();
        });
    }

    /** Creates a row of the custom table: body = the row's values. */
    @POST
    @Path("customTable/{table}")
    public Map<String, Object> createRow(@PathParam("table") String table, Map<String, Object> values) {
        return run(() -> customTableService.create(table, values));
    }

    /** Updates a row of the custom table: body = the row's values, "id" included. */
    @PUT
    @Path("customTable/{table}")
    public Map<String, Object> updateRow(@PathParam("table") String table, Map<String, Object> values) {
        return run(() -> {
            customTableService.update(table, values);
            return values.get("id");
        });
    }

    @DELETE
    @Path("customTable/{table}/{id}")
    public Map<String, Object> removeRow(@PathParam("table") String table, @PathParam("id") Long id) {
        return run(() -> customTableService.removeWithCheck(table, Set.of(id)));
    }

    /**
     * Sends the notification of the code about an entity to its function. Body {"entityClass": "ServiceInstance",
     * "entityCode": ..., "bean": "<class simple name>", "method": "<method (entity, notification code)>"}.
     */
    @POST
    @Path("notification/{code}")
    public Map<String, Object> sendNotification(@PathParam("code") String code, Map<String, String> body) {
        return run(() -> {
            Class<?> entityClass = entityManager.getMetamodel().getEntities().stream().filter(e -> e.getName().equals(body.get("entityClass")))
                    .findFirst().orElseThrow(() -> new NotFoundException("No entity " + body.get("entityClass"))).getJavaType();
            Object entity = find(entityClass.asSubclass(BusinessEntity.class), body.get("entityCode"));
            for (Bean<?> bean : beanManager.getBeans(Object.class, Any.Literal.INSTANCE)) {
                if (bean.getBeanClass().getSimpleName().equals(body.get("bean"))) {
                    Object function = beanManager.getReference(bean, bean.getBeanClass(), beanManager.createCreationalContext(bean));
                    try {
                        function.getClass().getMethod(body.get("method"), Object.class, String.class).invoke(function, entity, code);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    return code;
                }
            }
            throw new NotFoundException("No bean " + body.get("bean"));
        });
    }

    private Map<String, Object> run(java.util.function.Supplier<Object> work) {
        try {
            return Map.of("result", String.valueOf(work.get()));
        } catch (RuntimeException e) {
            context.setRollbackOnly();
            throw e;
        }
    }

    private <E extends BusinessEntity> E find(Class<E> entityClass, String code) {
        return entityManager.createQuery("select e from " + entityClass.getSimpleName() + " e where e.code = :code", entityClass)
                .setParameter("code", code).getResultStream().findFirst().orElseThrow(() -> new NotFoundException(entityClass.getSimpleName() + " " + code));
    }

    private static <E extends BusinessCFEntity> E withCf(E entity, Map<String, Object> body) {
        if (body.get("cf") instanceof Map<?, ?> values) {
            values.forEach((field, value) -> entity.setCfValue((String) field, value instanceof Integer i ? Long.valueOf(i) : value));
        }
        return entity;
    }

    /** The attribute values of the body ({"attributes": {code: text value}}) set on the service instance. */
    private ServiceInstance withAttributes(ServiceInstance serviceInstance, Map<String, Object> body) {
        if (body.get("attributes") instanceof Map<?, ?> attributes) {
            attributes.forEach((attribute, value) -> attribute(serviceInstance, (String) attribute).setStringValue(value == null ? null : value.toString()));
        }
        return serviceInstance;
    }

    /** The service instance's top-level attribute instance of the code, created when it has none. */
    private AttributeInstance attribute(ServiceInstance serviceInstance, String code) {
        for (AttributeInstance instance : serviceInstance.getAttributeInstances()) {
            if (instance.getParent() == null && instance.getAttribute() != null && code.equals(instance.getAttribute().getCode())) {
                return instance;
            }
        }
        AttributeInstance instance = new AttributeInstance();
        instance.setAttribute(find(Attribute.class, code));
        instance.setServiceInstance(serviceInstance);
        entityManager.persist(instance);
        serviceInstance.getAttributeInstances().add(instance);
        return instance;
    }
}
