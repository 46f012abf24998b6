/*
 * JAXB registry for the entreprise package. A JAXB context built on this package finds the class
 * through @XmlRegistry and uses it to create the request and response root objects. It holds no
 * state: each factory method returns a new, unpopulated instance, and callers fill in the fields
 * before marshalling. The methods come in pairs, one Demande and one Reponse class per operation
 * name.
 */
package fr.jallaren.structureadresseftth.model.entreprise;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * A public no-argument constructor lets JAXB instantiate the registry reflectively.
     */
    public ObjectFactory() {
    }

    /**
     * Nothing is cached. Two calls give two independent objects, so a request built from one can
     * be changed without affecting another.
     */
    public ObtentionStructureAdresseDemandeSoap createObtentionStructureAdresseDemandeSoap() {
        return new ObtentionStructureAdresseDemandeSoap();
    }

    public ObtentionStructureAdresseReponseSoap createObtentionStructureAdresseReponseSoap() {
        return new ObtentionStructureAdresseReponseSoap();
    }

    public ObtentionCommuneDemandeSoap createObtentionCommuneDemandeSoap() {
        return new ObtentionCommuneDemandeSoap();
    }

    public ObtentionCommuneReponseSoap createObtentionCommuneReponseSoap() {
        return new ObtentionCommuneReponseSoap();
    }

    public ObtentionVoiesDemandeSoap createObtentionVoiesDemandeSoap() {
        return new ObtentionVoiesDemandeSoap();
    }

    public ObtentionVoiesReponseSoap createObtentionVoiesReponseSoap() {
        return new ObtentionVoiesReponseSoap();
    }

    public ObtentionNumerosDemandeSoap createObtentionNumerosDemandeSoap() {
        return new ObtentionNumerosDemandeSoap();
    }

    public ObtentionNumerosReponseSoap createObtentionNumerosReponseSoap() {
        return new ObtentionNumerosReponseSoap();
    }

    public ObtentionBatimentsDemandeSoap createObtentionBatimentsDemandeSoap() {
        return new ObtentionBatimentsDemandeSoap();
    }

    public ObtentionBatimentsReponseSoap createObtentionBatimentsReponseSoap() {
        return new ObtentionBatimentsReponseSoap();
    }

    /**
     * The four ZoneArriere pairs follow the same pattern, with one request class and one response
     * class each.
     */
    public ObtentionZoneArrierePmDemandeSoap createObtentionZoneArrierePmDemandeSoap() {
        return new ObtentionZoneArrierePmDemandeSoap();
    }

    public ObtentionZoneArrierePmReponseSoap createObtentionZoneArrierePmReponseSoap() {
        return new ObtentionZoneArrierePmReponseSoap();
    }

    public ObtentionZoneArrierePrdmDemandeSoap createObtentionZoneArrierePrdmDemandeSoap() {
        return new ObtentionZoneArrierePrdmDemandeSoap();
    }

    public ObtentionZoneArrierePrdmReponseSoap createObtentionZoneArrierePrdmReponseSoap() {
        return new ObtentionZoneArrierePrdmReponseSoap();
    }

    public ObtentionZoneArrierePmPboDemandeSoap createObtentionZoneArrierePmPboDemandeSoap() {
        return new ObtentionZoneArrierePmPboDemandeSoap();
    }

    public ObtentionZoneArrierePmPboReponseSoap createObtentionZoneArrierePmPboReponseSoap() {
        return new ObtentionZoneArrierePmPboReponseSoap();
    }

    public ObtentionZoneArrierePboDemandeSoap createObtentionZoneArrierePboDemandeSoap() {
        return new ObtentionZoneArrierePboDemandeSoap();
    }

    public ObtentionZoneArrierePboReponseSoap createObtentionZoneArrierePboReponseSoap() {
        return new ObtentionZoneArrierePboReponseSoap();
    }

}
