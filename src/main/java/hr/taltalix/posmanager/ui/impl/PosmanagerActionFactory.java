/*
 * Builds PosmanagerActionImpl instances whose enabled state combines a caller condition with a
 * role permission read from ParametarService, and whose exceptions go to PosmanagerController's
 * exception dialog. The setters must run first: parametarService before the first createAction,
 * posmanagerController before any action reports an exception.
 */
package hr.taltalix.posmanager.ui.impl;

import hr.taltalix.pos.data.ParametarService;
import hr.taltalix.posmanager.model.PosmanagerController;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class PosmanagerActionFactory {

    /**
     * Loaded on the first createAction and kept for the factory's lifetime, so later changes to
     * the configured roles are not seen.
     */
    private List<String> roles;
    private PosmanagerController posmanagerController;
    private ParametarService parametarService;
    private final String ALL_ROLES = "ALL";

    public PosmanagerActionFactory() {
    }


    public PosmanagerActionImpl createAction(PosmanagerActionEnum actionEnum, boolean contextual, Runnable performAction) {
        // Used when the caller has no condition of its own, leaving only the role check.
        Supplier<Boolean> ALLWAYS_ENABLED = () -> true;
        return createAction(actionEnum, contextual, ALLWAYS_ENABLED, performAction);
    }

    public PosmanagerActionImpl createAction(PosmanagerActionEnum actionEnum, boolean contextual, Supplier<Boolean> isEnabled, Runnable performAction){
        Supplier<Boolean> isActionEnabled = checkIfActionEnabled(isEnabled, actionEnum);
        return new PosmanagerActionImpl(actionEnum, contextual, isActionEnabled, performAction, exceptionHandler())   ;
    }

    private Consumer<Exception> exceptionHandler() {
        return e -> posmanagerController.showExceptionDialog(e);
    }

    private Supplier<Boolean> checkIfActionEnabled(Supplier<Boolean> enabled, PosmanagerActionEnum actionName){
        if (Objects.isNull(roles))
            roles = Collections.unmodifiableList(parametarService.getPosmanagerRoles());
        // Computed once per action at creation: with roles [KUPCI_EDIT], a KUPCI_EDIT action
        // passes while EXIT stays disabled for good, and an ALL entry passes every action.
        Boolean roleEnabled = roles.contains(ALL_ROLES) || roles.contains(actionName.name());
        // The && short-circuits, so the caller's supplier is not called once the role check has
        // failed.
        return () -> roleEnabled && enabled.get();
    }

    public void setParametarService(ParametarService parametarService) {
        this.parametarService = parametarService;
    }

    public void setPosmanagerController(PosmanagerController posmanagerController) {
        this.posmanagerController = posmanagerController;
    }
}
