javascript:(function () {
    document.querySelectorAll('[class*="Modal"], [class*="LoginContainer"]').forEach(function (e) {
        e.remove();
    });
})()
