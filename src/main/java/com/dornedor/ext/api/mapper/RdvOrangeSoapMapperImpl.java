/*
 * Converts the scheduling request DTOs (slot search, booking, modification, slot search for a
 * modification, cancellation, consultation and adding an intervention) into the SOAP request
 * objects. Each public fromDto overload returns null for a null DTO, otherwise builds a fresh
 * target and copies fields one by one. Some fields are copied as they are, and others pass through
 * the shared helper's create methods. Nested addresses and access-characteristic lists go through
 * the protected converters at the end of the class.
 */
package com.dornedor.ext.api.mapper;

import com.sylario._48w.services.prendrerdv.v1.AjouterInterventionSurRDVEnCoursIn;
import com.sylario._48w.services.prendrerdv.v1.AnnulerRDVIn;
import com.sylario._48w.services.prendrerdv.v1.ConsulterRDVIn;
import com.sylario._48w.services.prendrerdv.v1.ModifierRDVv2In;
import com.sylario._48w.services.prendrerdv.v1.RechercherPlagesRDVDispoIn;
import com.sylario._48w.services.prendrerdv.v1.RechercherPlagesRDVDispoPourModifIn;
import com.sylario._48w.services.prendrerdv.v1.ReserverRDVv2In;
import com.sylario._48w.types.rdv.Adresse;
import com.sylario._48w.types.rdv.CaracteristiqueAcces;
import com.dornedor.ext.api.dto.rdvOrange.AdresseDto;
import com.dornedor.ext.api.dto.rdvOrange.AjouterInterventionSurRDVEnCoursInDto;
import com.dornedor.ext.api.dto.rdvOrange.AnnulerRDVInDto;
import com.dornedor.ext.api.dto.rdvOrange.CaracteristiqueAccesDto;
import com.dornedor.ext.api.dto.rdvOrange.ConsulterRDVInDto;
import com.dornedor.ext.api.dto.rdvOrange.ModifierRDVv2InDto;
import com.dornedor.ext.api.dto.rdvOrange.RechercherPlagesRDVDispoInDto;
import com.dornedor.ext.api.dto.rdvOrange.RechercherPlagesRDVDispoPourModifInDto;
import com.dornedor.ext.api.dto.rdvOrange.ReserverRDVv2InDto;

import java.util.ArrayList;
import java.util.List;

public class RdvOrangeSoapMapperImpl implements RdvOrangeSoapMapper {

	/**
	 * The mapper's only field. Every helper-based conversion in all the overloads and in
	 * adresseDtoToAdresse goes through this one instance, created together with the mapper.
	 */
	private final RdvOrangeSoapMappingHelper rdvOrangeSoapMappingHelper = new RdvOrangeSoapMappingHelper();

	/**
	 * Builds the slot-search request. Address, contractual date, network access id, client names
	 * and appointment type go through the helper or the address converter. The remaining fields
	 * are copied unchanged.
	 */
	@Override
	public RechercherPlagesRDVDispoIn fromDto(RechercherPlagesRDVDispoInDto dto) {
		if (dto == null) {
			return null;
		}

		RechercherPlagesRDVDispoIn rechercherPlagesRDVDispoIn = new RechercherPlagesRDVDispoIn();

		// A null DTO address yields a null address on the request, because adresseDtoToAdresse
		// returns null for null input.
		rechercherPlagesRDVDispoIn.setAdresseInstallation(adresseDtoToAdresse(dto.getAdresseInstallation()));
		rechercherPlagesRDVDispoIn.setDateContractuelle(this.rdvOrangeSoapMappingHelper
				.createRechercherPlagesRDVDispoInDateContractuelle(dto.getDateContractuelle()));
		rechercherPlagesRDVDispoIn.setIdAccesReseau(this.rdvOrangeSoapMappingHelper
				.createRechercherPlagesRDVDispoInIdAccesReseau(dto.getIdAccesReseau()));
		rechercherPlagesRDVDispoIn.setNomClientFinal(this.rdvOrangeSoapMappingHelper
				.createRechercherPlagesRDVDispoInNomClientFinal(dto.getNomClientFinal()));
		rechercherPlagesRDVDispoIn.setPrenomClientFinal(this.rdvOrangeSoapMappingHelper
				.createRechercherPlagesRDVDispoInPrenomClientFinal(dto.getPrenomClientFinal()));
		rechercherPlagesRDVDispoIn.setTypeRDV(
				this.rdvOrangeSoapMappingHelper.createRechercherPlagesRDVDispoInTypeRDV(dto.getTypeRDV()));
		// From here on, values are assigned directly with no helper wrapping. The DTO getters must
		// therefore already return the types the SOAP setters expect.
		rechercherPlagesRDVDispoIn.setDateDebut(dto.getDateDebut());
		rechercherPlagesRDVDispoIn.setDateFin(dto.getDateFin());
		rechercherPlagesRDVDispoIn.setJourPreferentiel(dto.getJourPreferentiel());
		rechercherPlagesRDVDispoIn.setMomentPreferentiel(dto.getMomentPreferentiel());
		rechercherPlagesRDVDispoIn.setNatureProduit(dto.getNatureProduit());
		rechercherPlagesRDVDispoIn.setSegment(dto.getSegment());
		rechercherPlagesRDVDispoIn.setTypeOperation(dto.getTypeOperation());
		// Characteristics are appended to the list the target returns, not set through a setter,
		// and only when that getter returns non-null. For example, a DTO with two entries and an
		// empty target list leaves the target with two entries. A null DTO list adds nothing and
		// leaves the target list as it was.
		if (rechercherPlagesRDVDispoIn.getCaracteristiquesAcces() != null) {
			List<CaracteristiqueAcces> list = caracteristiqueAccesDtoListToCaracteristiqueAccesList(
					dto.getCaracteristiquesAcces());
			if (list != null) {
				rechercherPlagesRDVDispoIn.getCaracteristiquesAcces().addAll(list);
			}
		}
		return rechercherPlagesRDVDispoIn;
	}

	/**
	 * Plain field-by-field copy of the five intervention fields. No helper is involved, so null
	 * DTO values pass straight through to the request.
	 */
	@Override
	public AjouterInterventionSurRDVEnCoursIn fromDto(AjouterInterventionSurRDVEnCoursInDto dto) {
		if (dto == null) {
			return null;
		}

		AjouterInterventionSurRDVEnCoursIn ajouterInterventionSurRDVEnCoursIn = new AjouterInterventionSurRDVEnCoursIn();

		ajouterInterventionSurRDVEnCoursIn.setCodeUI(dto.getCodeUI());
		ajouterInterventionSurRDVEnCoursIn.setReferenceeRDV(dto.getReferenceeRDV());
		ajouterInterventionSurRDVEnCoursIn.setDateDebut(dto.getDateDebut());
		ajouterInterventionSurRDVEnCoursIn.setMargeIntervention(dto.getMargeIntervention());
		ajouterInterventionSurRDVEnCoursIn.setIdAccesReseau(dto.getIdAccesReseau());

		return ajouterInterventionSurRDVEnCoursIn;
	}

	/**
	 * Only the comment is routed through the helper. The appointment reference is copied directly.
	 */
	@Override
	public AnnulerRDVIn fromDto(AnnulerRDVInDto dto) {
		if (dto == null) {
			return null;
		}

		AnnulerRDVIn annulerRDVIn = new AnnulerRDVIn();

		annulerRDVIn.setCommentaire(
				this.rdvOrangeSoapMappingHelper.createAnnulerRDVInCommentaire(dto.getCommentaire()));
		annulerRDVIn.setReferenceeRDV(dto.getReferenceeRDV());

		return annulerRDVIn;
	}

	/**
	 * Every field here passes through the helper. Network access id, client names and appointment
	 * type reuse the helper methods of the slot search, so those values are converted exactly as
	 * in the search request.
	 */
	@Override
	public ConsulterRDVIn fromDto(ConsulterRDVInDto dto) {
		if (dto == null) {
			return null;
		}

		ConsulterRDVIn consulterRDVIn = new ConsulterRDVIn();

		consulterRDVIn.setDateDebutCreation(this.rdvOrangeSoapMappingHelper
				.createConsulterRDVInDateDebutCreation(dto.getDateDebutCreation()));
		consulterRDVIn.setDateDebutRDV(
				this.rdvOrangeSoapMappingHelper.createConsulterRDVInDateDebutRDV(dto.getDateDebutRDV()));
		consulterRDVIn.setDateFinCreation(
				this.rdvOrangeSoapMappingHelper.createConsulterRDVInDateFinCreation(dto.getDateFinCreation()));
		consulterRDVIn
				.setDateFinRDV(this.rdvOrangeSoapMappingHelper.createConsulterRDVInDateFinRDV(dto.getDateFinRDV()));
		consulterRDVIn.setIdAccesReseau(
				this.rdvOrangeSoapMappingHelper.createRechercherPlagesRDVDispoInIdAccesReseau(dto.getIdAccesReseau()));
		consulterRDVIn.setNomClientFinal(
				this.rdvOrangeSoapMappingHelper.createRechercherPlagesRDVDispoInNomClientFinal(dto.getNomClientFinal()));
		consulterRDVIn.setPrenomClientFinal(this.rdvOrangeSoapMappingHelper
				.createRechercherPlagesRDVDispoInPrenomClientFinal(dto.getPrenomClientFinal()));
		consulterRDVIn.setReferenceExterne(
				this.rdvOrangeSoapMappingHelper.createConsulterRDVInReferenceExterne(dto.getReferenceExterne()));
		consulterRDVIn.setReferenceeRDV(
				this.rdvOrangeSoapMappingHelper.createConsulterRDVInReferenceeRDV(dto.getReferenceeRDV()));
		consulterRDVIn
				.setStatutRDV(this.rdvOrangeSoapMappingHelper.createConsulterRDVInStatutRDV(dto.getStatutRDV()));
		consulterRDVIn.setTypeRDV(
				this.rdvOrangeSoapMappingHelper.createRechercherPlagesRDVDispoInTypeRDV(dto.getTypeRDV()));

		return consulterRDVIn;
	}

	/**
	 * Copies the four modification fields directly. The appointment is identified by its reference
	 * and not by an address.
	 */
	@Override
	public ModifierRDVv2In fromDto(ModifierRDVv2InDto dto) {
		if (dto == null) {
			return null;
		}

		ModifierRDVv2In modifierRDVv2In = new ModifierRDVv2In();

		modifierRDVv2In.setCodeUI(dto.getCodeUI());
		modifierRDVv2In.setDateDebut(dto.getDateDebut());
		modifierRDVv2In.setMargeIntervention(dto.getMargeIntervention());
		modifierRDVv2In.setReferenceeRDV(dto.getReferenceeRDV());

		return modifierRDVv2In;
	}

	/**
	 * Copies the date range, preferred day and moment, and the appointment reference directly.
	 * This search is keyed on an existing reference instead of the address and client data used by
	 * the plain slot search.
	 */
	@Override
	public RechercherPlagesRDVDispoPourModifIn fromDto(RechercherPlagesRDVDispoPourModifInDto dto) {
		if (dto == null) {
			return null;
		}

		RechercherPlagesRDVDispoPourModifIn rechercherPlagesRDVDispoPourModifIn = new RechercherPlagesRDVDispoPourModifIn();

		rechercherPlagesRDVDispoPourModifIn.setDateDebut(dto.getDateDebut());
		rechercherPlagesRDVDispoPourModifIn.setDateFin(dto.getDateFin());
		rechercherPlagesRDVDispoPourModifIn.setJourPreferentiel(dto.getJourPreferentiel());
		rechercherPlagesRDVDispoPourModifIn.setMomentPreferentiel(dto.getMomentPreferentiel());
		rechercherPlagesRDVDispoPourModifIn.setReferenceeRDV(dto.getReferenceeRDV());

		return rechercherPlagesRDVDispoPourModifIn;
	}

	/**
	 * Only the address and the appointment type are converted: the address by adresseDtoToAdresse,
	 * the type by the same helper method as the search. Contractual date, names and access id are
	 * copied directly here, whereas the search request wraps them through the helper.
	 */
	@Override
	public ReserverRDVv2In fromDto(ReserverRDVv2InDto dto) {
		if (dto == null) {
			return null;
		}

		ReserverRDVv2In reserverRDVv2In = new ReserverRDVv2In();

		reserverRDVv2In.setAdresseInstallation(adresseDtoToAdresse(dto.getAdresseInstallation()));
		reserverRDVv2In.setTypeRDV(
				this.rdvOrangeSoapMappingHelper.createRechercherPlagesRDVDispoInTypeRDV(dto.getTypeRDV()));
		reserverRDVv2In.setCodeUI(dto.getCodeUI());
		reserverRDVv2In.setCommentaire(dto.getCommentaire());
		reserverRDVv2In.setContratClient(dto.getContratClient());
		reserverRDVv2In.setDateContractuelle(dto.getDateContractuelle());
		reserverRDVv2In.setDateDebut(dto.getDateDebut());
		reserverRDVv2In.setMargeIntervention(dto.getMargeIntervention());
		reserverRDVv2In.setIdAccesReseau(dto.getIdAccesReseau());
		reserverRDVv2In.setNatureProduit(dto.getNatureProduit());
		reserverRDVv2In.setNomClientFinal(dto.getNomClientFinal());
		reserverRDVv2In.setPrenomClientFinal(dto.getPrenomClientFinal());
		reserverRDVv2In.setReferenceExterne(dto.getReferenceExterne());
		reserverRDVv2In.setSegment(dto.getSegment());
		reserverRDVv2In.setTypeOperation(dto.getTypeOperation());
		// Same append rule as the slot search: entries are added only when the target's
		// characteristic list is non-null and the DTO list is non-null.
		if (reserverRDVv2In.getCaracteristiquesAcces() != null) {
			List<CaracteristiqueAcces> list = caracteristiqueAccesDtoListToCaracteristiqueAccesList(
					dto.getCaracteristiquesAcces());
			if (list != null) {
				reserverRDVv2In.getCaracteristiquesAcces().addAll(list);
			}
		}

		return reserverRDVv2In;
	}

	/**
	 * Each of the fourteen address fields is passed through its own helper method, one helper
	 * method per field. A null address DTO gives null rather than an empty address.
	 */
	protected Adresse adresseDtoToAdresse(AdresseDto adresseDto) {
		if (adresseDto == null) {
			return null;
		}

		Adresse adresse = new Adresse();

		adresse.setBatiment(this.rdvOrangeSoapMappingHelper.createAdresseBatiment(adresseDto.getBatiment()));
		adresse.setCodeInsee(this.rdvOrangeSoapMappingHelper.createAdresseCodeInsee(adresseDto.getCodeInsee()));
		adresse.setCodePostal(this.rdvOrangeSoapMappingHelper.createAdresseCodePostal(adresseDto.getCodePostal()));
		adresse.setCodeRivoli(this.rdvOrangeSoapMappingHelper.createAdresseCodeRivoli(adresseDto.getCodeRivoli()));
		adresse.setCpltNumVoie(this.rdvOrangeSoapMappingHelper.createAdresseCpltNumVoie(adresseDto.getCpltNumVoie()));
		adresse.setEscalier(this.rdvOrangeSoapMappingHelper.createAdresseEscalier(adresseDto.getEscalier()));
		adresse.setNomVoie(this.rdvOrangeSoapMappingHelper.createAdresseNomVoie(adresseDto.getNomVoie()));
		adresse.setNumAppartementPorte(this.rdvOrangeSoapMappingHelper.createAdresseNumAppartementPorte(adresseDto.getNumAppartementPorte()));
		adresse.setNumLogo(this.rdvOrangeSoapMappingHelper.createAdresseNumLogo(adresseDto.getNumLogo()));
		adresse.setNumVoie(this.rdvOrangeSoapMappingHelper.createAdresseNumVoie(adresseDto.getNumVoie()));
		adresse.setPays(this.rdvOrangeSoapMappingHelper.createAdressePays(adresseDto.getPays()));
		adresse.setResidence(this.rdvOrangeSoapMappingHelper.createAdresseResidence(adresseDto.getResidence()));
		adresse.setTypeVoie(this.rdvOrangeSoapMappingHelper.createAdresseTypeVoie(adresseDto.getTypeVoie()));
		adresse.setVille(this.rdvOrangeSoapMappingHelper.createAdresseVille(adresseDto.getVille()));

		return adresse;
	}

	/**
	 * Copies the key and value pair as is. A null DTO yields null, which the list converter then
	 * stores as a null entry.
	 */
	protected CaracteristiqueAcces caracteristiqueAccesDtoToCaracteristiqueAcces(
			CaracteristiqueAccesDto caracteristiqueAccesDto) {
		if (caracteristiqueAccesDto == null) {
			return null;
		}

		CaracteristiqueAcces caracteristiqueAcces = new CaracteristiqueAcces();

		caracteristiqueAcces.setClefCarac(caracteristiqueAccesDto.getClefCarac());
		caracteristiqueAcces.setValeurCarac(caracteristiqueAccesDto.getValeurCarac());

		return caracteristiqueAcces;
	}

	/**
	 * Keeps the input's order and size, converting each element with
	 * caracteristiqueAccesDtoToCaracteristiqueAcces. A null list returns null, so callers add
	 * nothing. An empty list returns an empty list, so callers add zero entries.
	 */
	protected List<CaracteristiqueAcces> caracteristiqueAccesDtoListToCaracteristiqueAccesList(
			List<CaracteristiqueAccesDto> list) {
		if (list == null) {
			return null;
		}

		// Sized to the input up front, because exactly one output entry is produced per input
		// entry, null entries included.
		List<CaracteristiqueAcces> result = new ArrayList<CaracteristiqueAcces>(list.size());
		for (CaracteristiqueAccesDto caracteristiqueAccesDto : list) {
			result.add(caracteristiqueAccesDtoToCaracteristiqueAcces(caracteristiqueAccesDto));
		}

		return result;
	}
}
