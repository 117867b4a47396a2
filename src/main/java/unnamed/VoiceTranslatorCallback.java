/*
 * Dialog listener that holds the translator activity and the dialog fragment it was created for.
 * It declares no callback methods of its own.
 */
package unnamed;

import com.melbeno.eng2talugu.DictionaryData.voicetransltor.Trasltor_MainActivity;

public class VoiceTranslatorCallback implements EditDialogFragment.EditDialogListener {


        public final Trasltor_MainActivity activity;
        public final EditDialogFragment presenter;


        public VoiceTranslatorCallback (Trasltor_MainActivity activity, EditDialogFragment presenter) {

            this.activity = activity;
            this.presenter = presenter;
        }


    }
