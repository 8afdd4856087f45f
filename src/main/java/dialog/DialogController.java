package dialog;

/**
 * Owner of managed dialogs: remembers the id of the dialog it currently shows.
 */
public class DialogController {
    public String currentDialogId;
}
