javascript:(function () {
    document.body.style.paddingTop = 'STATUS_BAR_HEIGHT';
    document.querySelectorAll('[class*="OpenApp"], [class*="open-app"], [class*="DownloadApp"]').forEach(function (e) {
        e.style.display = 'none';
    });
})()
