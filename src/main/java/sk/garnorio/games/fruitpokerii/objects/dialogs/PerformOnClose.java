/*
 * Callback a CloseDialogButton runs after hiding its dialog. A null value means there is nothing
 * to run.
 */
package sk.garnorio.games.fruitpokerii.objects.dialogs;

public interface PerformOnClose
{
    void perform();
}
