/*
 * Registers the commun namespace's model classes and scoped elements with JAXB, with one factory
 * method per bean class and one per element that has to travel wrapped in a JAXBElement. The plain
 * create methods share no state and just hand back new beans for callers to fill through their
 * setters. The wrapping methods bind a value to a QName, a declared Java type and the enclosing
 * type it may appear under. JAXB reads these declarations to rebuild mixed lists such as the one
 * in PriseType, and the marshaller reads the QName to choose the tag. The QName constants are
 * static, final and immutable, so every instance and thread shares them.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory 
{
	/**
	 * Each QName joins the namespace used in every declaration here with one element's local name,
	 * and its text must match the name in the annotation of the method that uses it, since the
	 * marshaller writes the tag from the QName, not from the annotation.
	 */
	private final static QName _ImmeubleTypeReferenceHexacle_QNAME = new QName("http://structureadresseftth.jallaren.fr/model/commun", "referenceHexacle");
	private final static QName _ImmeubleTypeReferenceGeographique_QNAME = new QName("http://structureadresseftth.jallaren.fr/model/commun", "referenceGeographique");
	private final static QName _ImmeubleTypeReferenceRivoli_QNAME = new QName("http://structureadresseftth.jallaren.fr/model/commun", "referenceRivoli");
	private final static QName _ImmeubleTypeReferenceHexacleVoie_QNAME = new QName("http://structureadresseftth.jallaren.fr/model/commun", "referenceHexacleVoie");
	private final static QName _ImmeubleTypeReferenceBAN_QNAME = new QName("http://structureadresseftth.jallaren.fr/model/commun", "referenceBAN");
	private final static QName _VoieTypeReferenceRivoliVoie_QNAME = new QName("http://structureadresseftth.jallaren.fr/model/commun", "referenceRivoliVoie");
	private final static QName _VoieTypeReferenceVoieOI_QNAME = new QName("http://structureadresseftth.jallaren.fr/model/commun", "referenceVoieOI");
	private final static QName _PriseTypeReferencePTO_QNAME = new QName("http://structureadresseftth.jallaren.fr/model/commun", "referencePTO");
	private final static QName _PriseTypeReferencePrisePromoteur_QNAME = new QName("http://structureadresseftth.jallaren.fr/model/commun", "referencePrisePromoteur");
	private final static QName _PriseTypeStatutLigneFTTH_QNAME = new QName("http://structureadresseftth.jallaren.fr/model/commun", "statutLigneFTTH");


	
	/**
	 * Kept public and without arguments so the registry can be instantiated reflectively.
	 */
	public ObjectFactory() 
	{
	}

	/**
	 * Each bean factory method returns a new instance on every call, with no caching and no field
	 * set; the caller fills it before marshalling.
	 */
	public EnteteRequeteType createEnteteRequeteType() 
	{
		return new EnteteRequeteType();
	}

	public EnteteReponseType createEnteteReponseType() 
	{
		return new EnteteReponseType();
	}
	
	public OperateurCommercialType createOperateurCommercialType() 
	{
		return new OperateurCommercialType();
	}

	public CodeRetourType createCodeRetourType() 
	{
		return new CodeRetourType();
	}

	public ReferenceAdresseDemandeType createReferenceAdresseDemandeType() 
	{
		return new ReferenceAdresseDemandeType();
	}

	public ReferenceAdresseReponseType createReferenceAdresseReponseType() 
	{
		return new ReferenceAdresseReponseType();
	}

	public ReferenceAdresseDemandeSimpleType createReferenceAdresseDemandeSimpleType() 
	{
		return new ReferenceAdresseDemandeSimpleType();
	}

	public ReferenceRivoliType createReferenceRivoliType() 
	{
		return new ReferenceRivoliType();
	}

	public VoieRivoliType createVoieRivoliType() 
	{
		return new VoieRivoliType();
	}

	public ReferenceHexacleVoieType createReferenceHexacleVoieType() 
	{
		return new ReferenceHexacleVoieType();
	}
		
	public CoordonneesGeographiquesType createCoordonneesGeographiquesType() 
	{
		return new CoordonneesGeographiquesType();
	}

	public StructureVerticaleDemandeType createStructureVerticaleDemandeType() 
	{
		return new StructureVerticaleDemandeType();
	}

	public StructureReponseType createStructureReponseType() 
	{
		return new StructureReponseType();
	}

	public BatimentType createBatimentType() 
	{
		return new BatimentType();
	}

	public EscalierType createEscalierType() 
	{
		return new EscalierType();
	}

	public EtageType createEtageType() 
	{
		return new EtageType();
	}

	public LigneFTTHListeType createLigneFTTHListeType() 
	{
		return new LigneFTTHListeType();
	}

	public LigneFTTHType createLigneFTTHType() 
	{
		return new LigneFTTHType();
	}

	public PriseType createPriseType() 
	{
		return new PriseType();
	}

	public LocalType createLocalType() 
	{
		return new LocalType();
	}

	public PmType createPmType() 
	{
		return new PmType();
	}

	public ListePboType createListePboType() 
	{
		return new ListePboType();
	}

	public PboType createPboType() 
	{
		return new PboType();
	}

	public ListeCommunesType createListeCommunesType() 
	{
		return new ListeCommunesType();
	}

	public CommuneType createCommuneType() 
	{
		return new CommuneType();
	}

	public ListeVoiesType createListeVoiesType() 
	{
		return new ListeVoiesType();
	}

	public VoieType createVoieType() 
	{
		return new VoieType();
	}

	public ListeLibellesVoieType createListeLibellesVoieType() 
	{
		return new ListeLibellesVoieType();
	}

	public LibelleVoieType createLibelleVoieType() 
	{
		return new LibelleVoieType();
	}
	
	public ListeNumerosVoieType createListeNumerosVoieType() 
	{
		return new ListeNumerosVoieType();
	}

	public NumeroVoieType createNumeroVoieType() 
	{
		return new NumeroVoieType();
	}

	public ListeBatimentsType createListeBatimentsType() 
	{
		return new ListeBatimentsType();
	}

	public BatimentSimpleType createBatimentSimpleType() 
	{
		return new BatimentSimpleType();
	}

	public StatutLigneFTTHType createStatutLigneFTTHType() 
	{
		return new StatutLigneFTTHType();
	}

	public ListeReferenceAdresseReponseType createListeReferenceAdresseReponseType() 
	{
		return new ListeReferenceAdresseReponseType();
	}

	public ListeReferencePmType createListeReferencePmType() 
	{
		return new ListeReferencePmType();
	}

	public ListeImmeublesType createListeImmeublesType() 
	{
		return new ListeImmeublesType();
	}

	public ImmeubleType createImmeubleType() 
	{
		return new ImmeubleType();
	}

	/**
	 * The scope limits this declaration to content of ImmeubleType, so the same local name can be
	 * declared again under another parent with a different Java type.
	 */
	@XmlElementDecl(namespace = "http://structureadresseftth.jallaren.fr/model/commun", name = "referenceHexacle", scope = ImmeubleType.class)
	public JAXBElement<String> createImmeubleTypeReferenceHexacle(String value) 
	{
		// The three class-related arguments are the QName giving the tag, the declared type String
		// used to read the value back, and the scope ImmeubleType; the value itself is stored as
		// given.
		return new JAXBElement<String>(_ImmeubleTypeReferenceHexacle_QNAME, String.class, ImmeubleType.class, value);
	}

	@XmlElementDecl(namespace = "http://structureadresseftth.jallaren.fr/model/commun", name = "referenceGeographique", scope = ImmeubleType.class)
	public JAXBElement<CoordonneesGeographiquesType> createImmeubleTypeReferenceGeographique(CoordonneesGeographiquesType value) 
	{
		return new JAXBElement<CoordonneesGeographiquesType>(_ImmeubleTypeReferenceGeographique_QNAME, CoordonneesGeographiquesType.class, ImmeubleType.class, value);
	}

	@XmlElementDecl(namespace = "http://structureadresseftth.jallaren.fr/model/commun", name = "referenceRivoli", scope = ImmeubleType.class)
	public JAXBElement<ReferenceRivoliType> createImmeubleTypeReferenceRivoli(ReferenceRivoliType value) 
	{
		return new JAXBElement<ReferenceRivoliType>(_ImmeubleTypeReferenceRivoli_QNAME, ReferenceRivoliType.class, ImmeubleType.class, value);
	}

	@XmlElementDecl(namespace = "http://structureadresseftth.jallaren.fr/model/commun", name = "referenceHexacleVoie", scope = ImmeubleType.class)
	public JAXBElement<ReferenceHexacleVoieType> createImmeubleTypeReferenceHexacleVoie(ReferenceHexacleVoieType value) 
	{
		return new JAXBElement<ReferenceHexacleVoieType>(_ImmeubleTypeReferenceHexacleVoie_QNAME, ReferenceHexacleVoieType.class, ImmeubleType.class, value);
	}

	@XmlElementDecl(namespace = "http://structureadresseftth.jallaren.fr/model/commun", name = "referenceBAN", scope = ImmeubleType.class)
	public JAXBElement<String> createImmeubleTypeReferenceBAN(String value) 
	{
		return new JAXBElement<String>(_ImmeubleTypeReferenceBAN_QNAME, String.class, ImmeubleType.class, value);
	}

	@XmlElementDecl(namespace = "http://structureadresseftth.jallaren.fr/model/commun", name = "referenceRivoliVoie", scope = VoieType.class)
	public JAXBElement<VoieRivoliType> createVoieTypeReferenceRivoliVoie(VoieRivoliType value) 
	{
		return new JAXBElement<VoieRivoliType>(_VoieTypeReferenceRivoliVoie_QNAME, VoieRivoliType.class, VoieType.class, value);
	}

	/**
	 * Shares its local name referenceHexacleVoie with the ImmeubleType declaration above, but here
	 * the value is a plain String rather than a ReferenceHexacleVoieType; JAXB picks between the
	 * two from the enclosing type given as scope.
	 */
	@XmlElementDecl(namespace = "http://structureadresseftth.jallaren.fr/model/commun", name = "referenceHexacleVoie", scope = VoieType.class)
	public JAXBElement<String> createVoieTypeReferenceHexacleVoie(String value) 
	{
		// Reuses the ImmeubleType constant because both QNames would be equal, having the same
		// namespace and local name; only the declared type and the scope argument differ, for
		// example String and VoieType here versus ReferenceHexacleVoieType and ImmeubleType above.
		return new JAXBElement<String>(_ImmeubleTypeReferenceHexacleVoie_QNAME, String.class, VoieType.class, value);
	}

	@XmlElementDecl(namespace = "http://structureadresseftth.jallaren.fr/model/commun", name = "referenceVoieOI", scope = VoieType.class)
	public JAXBElement<String> createVoieTypeReferenceVoieOI(String value) 
	{
		return new JAXBElement<String>(_VoieTypeReferenceVoieOI_QNAME, String.class, VoieType.class, value);
	}
	
	@XmlElementDecl(namespace = "http://structureadresseftth.jallaren.fr/model/commun", name = "referencePTO", scope = PriseType.class)
    public JAXBElement<String> createPriseTypeReferencePTO(String value) 
	{
        // For example, createPriseTypeReferencePTO("A1") yields an element named referencePTO
        // whose declared type is String and whose scope is PriseType; the same text passed to
        // createPriseTypeReferencePrisePromoteur would be written under the other tag.
        return new JAXBElement<String>(_PriseTypeReferencePTO_QNAME, String.class, PriseType.class, value);
    }

	@XmlElementDecl(namespace = "http://structureadresseftth.jallaren.fr/model/commun", name = "referencePrisePromoteur", scope = PriseType.class)
    public JAXBElement<String> createPriseTypeReferencePrisePromoteur(String value) 
	{
        return new JAXBElement<String>(_PriseTypeReferencePrisePromoteur_QNAME, String.class, PriseType.class, value);
    }

	/**
	 * Wraps a StatutLigneFTTHType object for the same PriseType list, where it may sit among the
	 * String entries; the marshaller writes list entries in list order, so the order of the adds
	 * sets the order of the tags in the output.
	 */
	@XmlElementDecl(namespace = "http://structureadresseftth.jallaren.fr/model/commun", name = "statutLigneFTTH", scope = PriseType.class)
    public JAXBElement<StatutLigneFTTHType> createPriseTypeStatutLigneFTTH(StatutLigneFTTHType value) 
	{
        return new JAXBElement<StatutLigneFTTHType>(_PriseTypeStatutLigneFTTH_QNAME, StatutLigneFTTHType.class, PriseType.class, value);
    }

}
