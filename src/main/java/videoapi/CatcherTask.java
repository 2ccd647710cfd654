package videoapi;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.webkit.WebView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Objects;

public final class CatcherTask implements Runnable {

	public final int kind;
	public final Object first;
	public final Object second;
	
	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				WebViewCatcher catcher = (WebViewCatcher) first;
				String url = (String) second;
				Objects.requireNonNull(catcher);
				WebView webView = new WebView(catcher.context);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setLoadsImagesAutomatically(false);
				webView.setWebViewClient(new ScriptInjectClient(catcher, url));
				webView.addJavascriptInterface(catcher, catcher.config2.appName);
				webView.loadUrl(catcher.config2.baseUrl);
				break;
			}
			case 1: {
				JobService service = (JobInfoSchedulerService) first;
				JobParameters parameters = (JobParameters) second;
				int staticValue = JobInfoSchedulerService.z;
				service.jobFinished(parameters, false);
				break;
			}
			default: {
				com.google.android.exoplayer2.drm.e_2.a_2 entry = (com.google.android.exoplayer2.drm.e_2.a_2) first;
				((com.google.android.exoplayer2.drm.e_2) second).n(entry.a, entry.b);
			}
    	}
    }

	public CatcherTask(Object first, Object second, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}
	
}
