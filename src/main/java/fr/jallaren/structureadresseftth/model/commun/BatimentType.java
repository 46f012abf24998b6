package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * JAXB reads and writes the fields directly, not the accessors. propOrder lists only the two child
 * elements, in output order. Any new element field must be added there, while attribute fields
 * stay out of it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "BatimentType",
    propOrder = {"referenceGeographique", "escalier"})
public class BatimentType {

  // Optional element. It is left null when absent from the document and is then not written on
  // output.
  protected CoordonneesGeographiquesType referenceGeographique;

  // required only shapes the schema. An empty list writes no escalier element, and nothing here
  // rejects it.
  @XmlElement(required = true)
  protected List<EscalierType> escalier;

  // Required in the schema, yet a null value is simply omitted from the marshalled attributes.
  @XmlAttribute(name = "referenceBatiment", required = true)
  protected String referenceBatiment;

  @XmlAttribute(name = "identifiantImmeuble", required = true)
  protected String identifiantImmeuble;

  @XmlAttribute(name = "referenceBAN")
  protected String referenceBAN;

  // BigInteger holds any integer size without overflow. It is null when the attribute is absent.
  @XmlAttribute(name = "nombreLogementsImmeuble")
  protected BigInteger nombreLogementsImmeuble;

  @XmlAttribute(name = "etatBatiment")
  protected EtatBatimentType etatBatiment;

  @XmlAttribute(name = "conditionsSyndic")
  protected String conditionsSyndic;

  // This attribute name and two others start with a capital while their fields do not. Matching is
  // case-sensitive, so keep each name exactly as written.
  @XmlAttribute(name = "SupportInfraFTTE")
  protected String supportInfraFTTE;

  @XmlAttribute(name = "EtatImmeublePBSpecifique")
  protected String etatImmeublePBSpecifique;

  // Dates are kept as raw strings, and no format is parsed or checked.
  @XmlAttribute(name = "dateDebutAcceptationCmdAcces")
  protected String dateDebutAcceptationCmdAcces;

  @XmlAttribute(name = "DateMiseEnServiceCommercialeImmeuble")
  protected String dateMiseEnServiceCommercialeImmeuble;

  // Boolean rather than boolean, so an absent attribute stays null instead of false.
  @XmlAttribute(name = "raccordementLong")
  protected Boolean raccordementLong;

  @XmlAttribute(name = "informationBatiment")
  protected String informationBatiment;

  /** Obtient la valeur de la propriété referenceGeographique. */
  public CoordonneesGeographiquesType getReferenceGeographique() {
    return referenceGeographique;
  }

  /** Définit la valeur de la propriété referenceGeographique. */
  public void setReferenceGeographique(CoordonneesGeographiquesType value) {
    this.referenceGeographique = value;
  }

  /**
   * Gets the value of the escalier property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the escalier property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getEscalier().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link EscalierType }
   */
  public List<EscalierType> getEscalier() {
    // With field access, unmarshalling never calls this. A document without escalier leaves the
    // field null until it is first read here.
    if (escalier == null) {
      escalier = new ArrayList<EscalierType>();
    }
    return this.escalier;
  }

  /** Obtient la valeur de la propriété referenceBatiment. */
  public String getReferenceBatiment() {
    return referenceBatiment;
  }

  /** Définit la valeur de la propriété referenceBatiment. */
  public void setReferenceBatiment(String value) {
    this.referenceBatiment = value;
  }

  /** Obtient la valeur de la propriété identifiantImmeuble. */
  public String getIdentifiantImmeuble() {
    return identifiantImmeuble;
  }

  /** Définit la valeur de la propriété identifiantImmeuble. */
  public void setIdentifiantImmeuble(String value) {
    this.identifiantImmeuble = value;
  }

  /** Obtient la valeur de la propriété referenceBAN. */
  public String getReferenceBAN() {
    return referenceBAN;
  }

  /** Définit la valeur de la propriété referenceBAN. */
  public void setReferenceBAN(String value) {
    this.referenceBAN = value;
  }

  /** Obtient la valeur de la propriété nombreLogementsImmeuble. */
  public BigInteger getNombreLogementsImmeuble() {
    return nombreLogementsImmeuble;
  }

  /** Définit la valeur de la propriété nombreLogementsImmeuble. */
  public void setNombreLogementsImmeuble(BigInteger value) {
    this.nombreLogementsImmeuble = value;
  }

  /** Obtient la valeur de la propriété etatBatiment. */
  public EtatBatimentType getEtatBatiment() {
    return etatBatiment;
  }

  /** Définit la valeur de la propriété etatBatiment. */
  public void setEtatBatiment(EtatBatimentType value) {
    this.etatBatiment = value;
  }

  /** Obtient la valeur de la propriété conditionsSyndic. */
  public String getConditionsSyndic() {
    return conditionsSyndic;
  }

  /** Définit la valeur de la propriété conditionsSyndic. */
  public void setConditionsSyndic(String value) {
    this.conditionsSyndic = value;
  }

  /** Obtient la valeur de la propriété supportInfraFTTE. */
  public String getSupportInfraFTTE() {
    return supportInfraFTTE;
  }

  /** Définit la valeur de la propriété supportInfraFTTE. */
  public void setSupportInfraFTTE(String value) {
    this.supportInfraFTTE = value;
  }

  /** Obtient la valeur de la propriété etatImmeublePBSpecifique. */
  public String getEtatImmeublePBSpecifique() {
    return etatImmeublePBSpecifique;
  }

  /** Définit la valeur de la propriété etatImmeublePBSpecifique. */
  public void setEtatImmeublePBSpecifique(String value) {
    this.etatImmeublePBSpecifique = value;
  }

  /** Obtient la valeur de la propriété dateDebutAcceptationCmdAcces. */
  public String getDateDebutAcceptationCmdAcces() {
    return dateDebutAcceptationCmdAcces;
  }

  /** Définit la valeur de la propriété dateDebutAcceptationCmdAcces. */
  public void setDateDebutAcceptationCmdAcces(String value) {
    this.dateDebutAcceptationCmdAcces = value;
  }

  /** Obtient la valeur de la propriété dateMiseEnServiceCommercialeImmeuble. */
  public String getDateMiseEnServiceCommercialeImmeuble() {
    return dateMiseEnServiceCommercialeImmeuble;
  }

  /** Définit la valeur de la propriété dateMiseEnServiceCommercialeImmeuble. */
  public void setDateMiseEnServiceCommercialeImmeuble(String value) {
    this.dateMiseEnServiceCommercialeImmeuble = value;
  }

  /** Obtient la valeur de la propriété raccordementLong. */
  public Boolean isRaccordementLong() {
    return raccordementLong;
  }

  /** Définit la valeur de la propriété raccordementLong. */
  public void setRaccordementLong(Boolean value) {
    this.raccordementLong = value;
  }

  /** Obtient la valeur de la propriété informationBatiment. */
  public String getInformationBatiment() {
    return informationBatiment;
  }

  /** Définit la valeur de la propriété informationBatiment. */
  public void setInformationBatiment(String value) {
    this.informationBatiment = value;
  }
}
