package com.dornedor.ext.service.acbis;

import jakarta.ejb.Stateless;
import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;

import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.cyberix.model.transformer.TupleToMapResultTransformer;

/**
 * Read-only access to the ce_v_appels custom table through native SQL, returning raw rows rather
 * than entities.
 */
@Stateless
public class AcbisAppelRepository {

    @PersistenceContext(unitName = "CyberixAdmin")
    private EntityManager entityManager;

    /**
     * Récupère tous les appels d'un client
     *
     * @param noClient Identifiant du client utilisé dans les appels ACBIS et dans les échanges autour
     *                 de la création d'un client.
     * @return la liste des appels à la recherche de l'identifiant associé
     */
    public List<Map<String, Object>> findByNoClient(String noClient) {
        // Unwraps the Hibernate Session so the native query can take a tuple transformer.
        Session session = entityManager.unwrap(Session.class);
        // Rows come back newest first (highest id). Every selected column name must match a
        // constant in AcbisAppelService, which reads rows by those names.
        NativeQuery query = session.createNativeQuery("select id,\n" +
            "       cf_ce_v_created,\n" +
            "       cf_ce_v_updated,\n" +
            "       cf_ce_v_no_client,\n" +
            "       cf_ce_v_categorie,\n" +
            "       cf_ce_v_date_debut,\n" +
            "       cf_ce_v_date_fin,\n" +
            "       cf_ce_v_statut,\n" +
            "       cf_ce_v_date_rdv,\n" +
            "       cf_ce_v_type_intervention,\n" +
            "       cf_ce_v_type_service\n" +
            "  from ce_v_appels\n" +
            " where cf_ce_v_no_client = :noClient\n" +
            " order by id desc\n");

        query.setParameter("noClient", noClient);
        // Each row becomes a map keyed by column name, so the result is a list of maps, never
        // entities.
        query.setTupleTransformer(TupleToMapResultTransformer.INSTANCE);
        return query.getResultList();
    }
}
