// Stands in for the host's AccessCtrlMgr.
package com.lanvofen.catissueplus.core.common.access;

import com.lanvofen.catissueplus.core.biospecimen.domain.CollectionProtocolRegistration;
import com.lanvofen.catissueplus.core.biospecimen.repository.DaoFactory;
import com.lanvofen.catissueplus.core.common.errors.OpenSpecimenException;
import com.lanvofen.rbac.common.errors.RbacErrorCode;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class AccessCtrlMgr {
	private static AccessCtrlMgr instance;

	@Autowired
	private DaoFactory daoFactory;

	public AccessCtrlMgr() {
		instance = this;
	}

	public static AccessCtrlMgr getInstance() {
		return instance;
	}

	public Set<Long> getReadableCpIds() {
		String ids = System.getProperty("readableCpIds");
		if (ids == null) {
			return null;
		}

		Set<Long> cpIds = new HashSet<>();
		for (String id : StringUtils.split(ids, ",")) {
			cpIds.add(Long.valueOf(id.trim()));
		}
		return cpIds;
	}

	public void ensureReadCprRights(CollectionProtocolRegistration cpr) {
		Set<Long> cpIds = getReadableCpIds();
		if (cpIds != null && !cpIds.contains(cpr.getCollectionProtocol().getId())) {
			throw OpenSpecimenException.userError(RbacErrorCode.ACCESS_DENIED);
		}
	}

	public void ensureReadCprRights(Long cprId) {
		ensureReadCprRights(daoFactory.getCprDao().getById(cprId));
	}
}
